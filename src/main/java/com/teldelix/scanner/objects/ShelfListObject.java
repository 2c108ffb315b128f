/*
 * Holds one shelf-list row: a text, five status flags and a number used with the low status. The
 * select methods switch status by setting one flag and clearing the other four. The plain setters
 * and the full constructor write each flag on its own, so only the select path keeps exactly one
 * flag true.
 */
package com.teldelix.scanner.objects;

public class ShelfListObject {

    private String text = "";
    /**
     * With these defaults a new object starts in the yes state and the other flags are clear.
     */
    private boolean yes = true , ovs = false , no =false , ne = false ;
    private boolean low = false ;
    /**
     * Stays -1 unless the full constructor or setLowNumber supplies a value; no select method
     * changes it.
     */
    private Integer lowNumber = -1;


    public ShelfListObject(String Text) {
        this.text = Text;
    }
    /**
     * Copies every flag as given and does not check that only one of them is true.
     */
    public ShelfListObject(String text, boolean yes , boolean ovs , boolean no , boolean low , boolean ne , Integer lowNumber) {
        this.text = text;
        this.yes = yes;
        this.ovs = ovs;
        this.no  = no;
        this.ne = ne;
        this.lowNumber = lowNumber;
        this.low = low ;
    }

    public String getText() {
        return text;
    }
    public void setText(String newText) {
        text = newText;
    }

    public boolean isYes() {
        return yes;
    }

    public void setYes(boolean yes) {
        this.yes = yes;
    }

    public boolean isOvs() {
        return ovs;
    }

    public void setOvs(boolean ovs) {
        this.ovs = ovs;
    }

    public boolean isNo() {
        return no;
    }

    public void setNo(boolean no) {
        this.no = no;
    }

    public boolean isNe() {
        return ne;
    }

    public void setNe(boolean ne) {
        this.ne = ne;
    }

    public boolean isLow() {
        return low;
    }

    public void setLow(boolean low) {
        this.low = low;
    }

    public Integer getLowNumber() {
        return lowNumber;
    }

    public void setLowNumber(Integer lowNumber) {
        this.lowNumber = lowNumber;
    }


    public void selectYes() {
        yes = true ; ovs = false ; no = false; ne = false ; low = false;
    }
    public void selectNo() {
        yes = false ; ovs = false ; no = true; ne = false ; low = false;
    }
    public void selectNe() {
        yes = false ; ovs = false ; no = false; ne = true ; low = false;
    }
    public void selectOvs() {
        yes = false ; ovs = true ; no = false; ne = false ; low = false;
    }
    public void selectLow() {
        yes = false ; ovs = false ; no = false; ne = false ; low = true;
    }
}
