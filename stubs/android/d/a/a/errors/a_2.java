// Stand-in for TextCounter's BuilderDataException (ru.bullyboo.text_animation), under its shrunk
// name: the counter's data check fails. It is the tree's ValidationException.
package d.a.a.errors;

public class a_2 extends ValidationException {

    public a_2(String message) {
        super(message);
    }
}
