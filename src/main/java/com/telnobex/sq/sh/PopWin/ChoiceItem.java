/*
 * Holds one selectable option: a code, a display label, an optional hint and a selected flag, each
 * read and written through plain getters and setters.
 */
package com.telnobex.sq.sh.PopWin;

public class ChoiceItem {
    /**
     * Only code and selected are set here, so label and hint stay null until their setters are
     * called.
     */
    public ChoiceItem(String code, boolean selected) {
        this.code = code;
        this.selected = selected;
    }

    /**
     * Leaves code, label and hint null; selected is set to false.
     */
    public ChoiceItem() {
        this.selected = false;
    }

    String label;
    String code;

    boolean selected;

    String hint;

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public boolean isSelected() {
        return selected;
    }



    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
