// Stand-in for TextCounter's ModeConstructor (ru.bullyboo.text_animation), under its shrunk name:
// turns a duration and a frame rate into the delays between frames. Every mode plays at an even
// pace here; the frame rate goes from fromFps to toFps in a straight line when both are given.
package d.a.a;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    /** Alpha per frame; the stand-in's modes set none. */
    public float[] a;

    /** Delays (ms) of the frames of the custom animation's parts, one part after another. */
    public int[] a(List<d_2> parts) {
        List<Integer> delays = new ArrayList<>();
        for (d_2 part : parts) {
            for (int delay : e(1, part.a, part.b, null)) {
                delays.add(delay);
            }
        }
        int[] result = new int[delays.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = delays.get(i);
        }
        return result;
    }

    /** Delays (ms) between frames over duration: 24 fps for 2000 ms gives 48 delays of 41 ms. */
    public int[] e(int mode, long duration, Integer fromFps, Integer toFps) {
        int from = Math.max(1, fromFps);
        int to = toFps == null ? from : Math.max(1, toFps);
        List<Integer> delays = new ArrayList<>();
        long elapsed = 0;
        while (true) {
            int fps = (int) (from + (to - from) * elapsed / Math.max(1, duration));
            int delay = 1000 / Math.max(1, fps);
            if (elapsed + delay > duration) {
                break;
            }
            delays.add(delay);
            elapsed += delay;
        }
        if (delays.isEmpty()) {
            delays.add(1000 / from);
        }
        int[] result = new int[delays.size()];
        for (int i = 0; i < delays.size(); i++) {
            result[i] = delays.get(i);
        }
        return result;
    }
}
