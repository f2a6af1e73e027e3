package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a tab strip or drop-down list: an id (a day number, a stage value), the text shown,
 * and whether the entry is the selected one.
 */
public class GenericDropModel implements Serializable {

    private static final long serialVersionUID = -1305842975514390816L;

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Text")
    @Expose
    private String text;

    /**
     * Screen state, not server data, so it is not exposed.
     */
    private boolean selected;

    public GenericDropModel(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
