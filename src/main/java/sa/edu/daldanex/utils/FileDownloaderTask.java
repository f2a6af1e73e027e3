/*
 * Downloads a file through the system DownloadManager into the app's external Downloads folder and
 * reports the result once through an IAsyncTaskCompleteListener. downloadWithFileManager enqueues
 * the request and keeps its id. It then registers two receivers on the stored context, one for
 * download-complete broadcasts and one for notification clicks. The completion receiver ignores
 * other ids; for its own id it reads the status, reason and local URI, fills the shared
 * DownloadStatus, calls back and unregisters both receivers. Each instance holds a single id and a
 * single pair of receivers, so a second call overwrites them.
 */
package sa.edu.daldanex.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import sa.edu.daldanex.ui.common.dataModel.DownloadStatus;
import sa.edu.daldanex.ui.common.interfaces.IAsyncTaskCompleteListener;

public class FileDownloaderTask {
    /**
     * Binary size units: MB is 1,048,576 and GB is 1,073,741,824 bytes.
     */
    private final Long KB = 1024L;
    private final Long MB = KB * 1024L;
    private final Long GB = MB * 1024L;
    Map<String, String> resultMap = new HashMap<>();
    private IAsyncTaskCompleteListener<DownloadStatus> callback;
    private BroadcastReceiver brDownloadComplete;
    private BroadcastReceiver brNotificationClicked;
    /**
     * Set from enqueue's return value and compared with each broadcast's download id to pick out
     * this download.
     */
    private long mDownloadReference;
    private Context context;
    private DownloadManager downloadManager;
    /**
     * One object is mutated in place and then handed to the callback, so the listener receives
     * this same instance.
     */
    DownloadStatus downloadStatus = new DownloadStatus();

    public FileDownloaderTask(Context context, IAsyncTaskCompleteListener<DownloadStatus> callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * With a null context, nothing is enqueued, no receiver is registered and the callback never
     * fires.
     */
    public void downloadWithFileManager(String url, String fileName) {

        if (context != null) {
            try {


                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // HONEYCOMB is API level 11; media scanning and the completed-notification setting
                // are applied only from that level on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                }
                // The MIME type is fixed to PDF, whatever the URL actually serves.
                request.setMimeType("application/pdf");
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Wi-Fi and mobile data are both allowed, but roaming is excluded.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);
                request.setTitle(fileName);
                // Saves into the app-specific external files dir under Downloads with the given
                // name; isFileExists and deleteFile build the same path.
                request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName
                );

                mDownloadReference = downloadManager.enqueue(request);

            } catch (Exception e) {
                e.printStackTrace();
            }

            IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            brDownloadComplete = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    // Yields -1 when the broadcast carries no id.
                    long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                    // Completions with any other id are ignored and leave both receivers
                    // registered.
                    if (mDownloadReference == referenceId) {

                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(referenceId);
                        Cursor c = downloadManager.query(query);
                        // a cancelled or removed download has no row: it is reported as failed
                        boolean hasRow = c.moveToFirst();

                        // When the cursor has no row, the reads below are skipped: reason becomes
                        // ERROR_UNKNOWN and the URI null, so the failed branch reports
                        // "ERROR_UNKNOWN".
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int reason = hasRow ? c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON)) : DownloadManager.ERROR_UNKNOWN;
                        String uriString = hasRow ? c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;

                        // Only FAILED and SUCCESSFUL set a key. Any other status leaves
                        // downloadStatus unchanged, yet the callback still fires and the receivers
                        // are removed.
                        switch (hasRow ? c.getInt(columnIndex) : DownloadManager.STATUS_FAILED) {
                            case DownloadManager.STATUS_FAILED:
                                String errorString = "";
                                // A reason outside this list, such as an HTTP status code, leaves
                                // errorString empty.
                                switch (reason) {
                                    case DownloadManager.ERROR_CANNOT_RESUME:
                                        errorString = "ERROR_CANNOT_RESUME";
                                        break;
                                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                                        errorString = "ERROR_DEVICE_NOT_FOUND";
                                        break;
                                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                                        errorString = "ERROR_FILE_ALREADY_EXISTS";
                                        break;
                                    case DownloadManager.ERROR_FILE_ERROR:
                                        errorString = "ERROR_FILE_ERROR";
                                        break;
                                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                                        errorString = "ERROR_HTTP_DATA_ERROR";
                                        break;
                                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                        errorString = "ERROR_INSUFFICIENT_SPACE";
                                        break;
                                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                                        errorString = "ERROR_TOO_MANY_REDIRECTS";
                                        break;
                                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                                        errorString = "ERROR_UNHANDLED_HTTP_CODE";
                                        break;
                                    case DownloadManager.ERROR_UNKNOWN:
                                        errorString = "ERROR_UNKNOWN";
                                        break;
                                }

                                downloadStatus.setKey(DownloadStatusKeys.FAILED);
                                downloadStatus.setValue(errorString);
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:

                                downloadStatus.setKey(DownloadStatusKeys.SUCCEEDED);
                                // The value is the local URI string of the saved file, not a file
                                // system path.
                                downloadStatus.setValue(uriString);

                                break;
                        }
                        // The cursor is closed before the callback, so the listener only sees
                        // values already copied into downloadStatus.
                        c.close();


                        //start the callback which will notify the interface
                        callback.onTaskComplete(downloadStatus);

                        //release resources
                        if (brDownloadComplete != null) {
                            // Both receivers are removed after the first matching broadcast, so
                            // one call reports at most once. Nulling the fields stops a second
                            // unregister.
                            context.unregisterReceiver(brDownloadComplete);
                            brDownloadComplete = null;
                        }

                        if (brNotificationClicked != null) {
                            context.unregisterReceiver(brNotificationClicked);
                            brNotificationClicked = null;
                        }

                    }
                }
            };
            IntentFilter notificationFilter = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);

            brNotificationClicked = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    long[] references = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                    for (long reference : references) {
                        // clicks on the download notification are not handled
                    }
                }
            };
            try {

                if (context != null) {

                    // Registration happens after the enqueue attempt, on the context given to the
                    // constructor.
                    context.registerReceiver(brDownloadComplete, downloadFilter);
                    context.registerReceiver(brNotificationClicked, notificationFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Checks the same path the download is written to.
     */
    private boolean isFileExists(String fileName) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fileName);
        return file.exists();
    }

    /**
     * Returns false when no file with that name exists or it cannot be removed.
     */
    private boolean deleteFile(String fileName) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + fileName);
        return file.delete();
    }

    /**
     * This class sets only FAILED and SUCCEEDED; NOT_STARTED and STARTED are never assigned here.
     */
    public enum DownloadStatusKeys {
        NOT_STARTED,
        STARTED,
        FAILED,
        SUCCEEDED
    }

}
