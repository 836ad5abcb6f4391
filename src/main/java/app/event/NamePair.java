/*
 * Pairs a name with an alias, both set by the constructor.
 */
package app.event;

public class NamePair {
    public String name, alias;
    public NamePair(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }
}
