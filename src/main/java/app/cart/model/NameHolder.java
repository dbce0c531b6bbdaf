/*
 * A single public name string in a class that implements Serializable.
 */
package app.cart.model;

import java.io.Serializable;

public class NameHolder implements Serializable {
    public String name;

    public NameHolder() {
    }

    public NameHolder(String name) {
        this.name = name;
    }
}
