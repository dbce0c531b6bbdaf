// Stand-in for TextCounter's AnimationBuilder (ru.bullyboo.text_animation), under its shrunk name:
// the parts of a custom animation.
package d.a.a;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    public List<d_2> a = new ArrayList<>();
}
