/*
 * Holds one visit-list row: a label text, an image id and a completed flag.
 */
package com.teldelix.scanner.objects;

public class VisitListObject {

    private String  text= "";
    private Integer  imageId= 0;
    private Boolean completed = false ;

    /**
     * All three defaults are replaced by the arguments, so a null passed here overrides the empty
     * text, the 0 image id or the false flag.
     */
    public VisitListObject(String Text, Integer Image , Boolean Completed) {
        this.text = Text;
        this.imageId = Image;
        this.completed = Completed;
    }

    public String getText() {
        return text;
    }
    public void setText(String newText) {
        text = newText;
    }
    public Integer getImageId() {
        return imageId;
    }
    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public Boolean getCompleted() {
        return completed;
    }
    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }


}
