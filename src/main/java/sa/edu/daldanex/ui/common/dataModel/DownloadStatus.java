package sa.edu.daldanex.ui.common.dataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import sa.edu.daldanex.utils.FileDownloaderTask;

/**
 * The outcome of a DownloadManager download: the key says whether it succeeded, and the value is
 * the local file URI on success or the failure reason otherwise.
 */
public class DownloadStatus implements Serializable {

    private static final long serialVersionUID = 3681547705220931864L;

    /**
     * NOT_STARTED until the download reports back.
     */
    @SerializedName("Key")
    @Expose
    private FileDownloaderTask.DownloadStatusKeys key = FileDownloaderTask.DownloadStatusKeys.NOT_STARTED;

    @SerializedName("Value")
    @Expose
    private String value;

    public FileDownloaderTask.DownloadStatusKeys getKey() {
        return key;
    }

    public void setKey(FileDownloaderTask.DownloadStatusKeys key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
