/*
 * Uploads recorded audio files to the speech gateway, optionally encrypting them first, and
 * reports each outcome to one FileListener. Login and upload preparation run on a single-thread
 * executor, so the login queued during setup runs before any upload submitted afterwards. An
 * UploadTask checks or encrypts the file and then calls the RPC upload. Both its success and
 * failure paths delete the source file and the encrypted copy. Certain server error numbers queue
 * another login, which refreshes a token kept in a static field shared by every instance.
 */
package speech.upload;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.HostConfig;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.xiaoju.didispeech.framework.utils.FileUtils;
import com.xiaoju.didispeech.upload.HeaderRpcInterceptor;
import com.xiaoju.didispeech.upload.SceneCommand;
import com.xiaoju.didispeech.upload.model.UploadResponse;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import logging.UploadLogger;
import net.RequestBody;

public class UploadFileClient implements UploadClient.UploadClientListener {

    public final String TAG = "UploadFileClient--->>";

    /**
     * The single worker runs tasks one at a time in submission order, so a login and a file
     * preparation never overlap.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public Context context;

    public UploadClient uploadService;

    public UploadRpcService rpcService;

    public FileListener listener;


    // The speech gateway lies under the app's base host setting.
    public final String BASE_URL = HostConfig.instance().getBaseHost() + "/api";

    /**
     * Field initializers run before the constructor body, so both URLs are already built when
     * initServices creates the RPC service.
     */
    public final String LOGIN_URL = BASE_URL + "/speech/audio/login";

    public final String OS_TYPE_JSON = "{\"os_type\":\"Android\"}";


    /**
     * Keeps the application context, so the client never holds the shorter-lived context it was
     * given; this constructor uses protocol 0, the HTTP service.
     */
    public UploadFileClient(Context context) {
        //使用默认的上传方式
        this.context = context.getApplicationContext();
        initServices(0);

    }

    public UploadFileClient(Context context, int protocol) {

        this.context = context.getApplicationContext();
        initServices(protocol);
    }

    /**
     * @param protocol 0 selects the HTTP upload service, any other value the alternate one
     */
    public final void initServices(int protocol) {

        // Only exactly 0 selects HTTP; for example, both 1 and -1 pick the alternate service.
        if (protocol == 0)
            uploadService = new HttpUploadService(context);
        else
            uploadService = new AlternateUploadService(context);

        rpcService = new RpcServiceFactory(context).newRpcService(UploadRpcService.class, BASE_URL);
        // Registers this client so the upload service can call back into onError and uploadFile.
        uploadService.setClientListener(this);
        // Queues the first login; calling initServices again queues another login and replaces
        // both services.
        executor.execute(new LoginTask());
    }

    /**
     * Errors from the upload service go straight to the listener and leave files untouched;
     * without a listener they are dropped.
     */
    @Override
    public void onError(int code) {

        if (listener != null) {
            listener.onFileError(code);
        }

    }

    /**
     * Deletes the source and any encrypted copy before reporting, so a failed recording does not
     * remain on disk; code is either an UploadCodes value or a server error number.
     */
    public final void handleFileError(UploadRequest request, int code) {
        FileUtils.delete(request.getFilePath());
        FileUtils.delete(request.getEncryptPath());
        if (listener != null)
            listener.onFileError(code);
    }

    public void stopUpload() {
        if (uploadService != null)
            uploadService.cancel();
    }


    public void sendCommand(int command, SceneCommand sceneCommand) {
        sendSceneCommand(command, "", sceneCommand);
    }

    /**
     * @param uploadType 0 = upload original file, 1 = upload encrypt file
     */
    @Override
    public void uploadFile(File file, int uploadType, SceneCommand mCommand) {

        // Sets only the path, scene data, upload type, extra info and mode, then hands the request
        // to the executor, so preparation and upload leave the caller's thread.
        UploadRequest request = new UploadRequest();
        request.setFilePath(file.getAbsolutePath());
        request.setCountry(mCommand.mCountry);
        request.setCommand(mCommand.mCommand);
        request.setId(mCommand.mId);
        request.setUploadType(uploadType);
        request.setExtraInfo(OS_TYPE_JSON);
        request.setPid(mCommand.mPid);
        request.setUploadMode(1);
        executor.execute(new UploadTask(request));
    }


    public class UploadTask implements Runnable {

        public UploadRequest request;

        public UploadTask(UploadRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            // Starts at 0, which equals FILE_UPLOAD_SUCCESS; any positive code set later stops the
            // task before the upload.
            int error = 0;
            String key = "";
            File encode = null;

            File src = new File(request.getFilePath());
            if (request.getUploadType() == 1) {
                // encrypt into a sibling file and upload that one instead
                encode = new File(request.getFilePath() + "_encrypt");
                // A missing or zero-length source gives ERR_SRC_FILE_EMPTY, and no encryption is
                // attempted.
                if (src.exists() && src.length() > 0) {
                    if (encode.exists()) {
                        encode.delete();
                    }
                    try {
                        FileEncryptor encryptor = new FileEncryptor();
                        // Each upload gets a fresh key, and its encoded form is sent as the key
                        // argument.
                        byte[] decodeKey = encryptor.getKey();
                        key = encryptor.encodeKey(decodeKey);
                        encryptor.encryptFile(src, encode);
                    } catch (Throwable e) {
                        // Any Throwable, including Errors, is reported as an encryption failure,
                        // and a partly written encrypted file goes with the source.
                        error = UploadCodes.ERR_FILE_ENCRYPT_FAIL;
                        request.setEncryptPath(encode.getAbsolutePath());
                    }
                } else {
                    error = UploadCodes.ERR_SRC_FILE_EMPTY;
                }
                // A missing output file counts as a failure even when no exception was thrown; for
                // example, /a/rec.pcm must have produced /a/rec.pcm_encrypt.
                if (error == UploadCodes.FILE_UPLOAD_SUCCESS) {
                    if (!encode.exists()) {
                        error = UploadCodes.ERR_ENCRYPT_FILE_EMPTY;
                    } else {
                        request.setEncryptPath(encode.getAbsolutePath());
                    }
                }
            } else {
                if (src.exists() && src.length() > 0) {
                    encode = src;
                } else {
                    error = UploadCodes.ERR_SRC_FILE_EMPTY;
                }
            }

            // Stops here after deleting the files; every local failure code is positive.
            if (error > 0) {
                handleFileError(request, error);
                return;
            }
            if (rpcService == null) {
                rpcService = new RpcServiceFactory(context).newRpcService(UploadRpcService.class, BASE_URL);
            }
            // Sends the prepared file with the request fields, the upload type and the key, which
            // stays empty for plain uploads; the result arrives on the callback.
            rpcService.upload(encode, request.getTicket(),
                    request.getOids(),
                    request.getUploadType(),
                    key,
                    request.getBusinessId(),
                    request.getLang(), "0.1.25.5.9",
                    request.getSensitiveWords(), request.getExtraInfo(), 0, new RpcService.Callback<UploadResponse>() {
                        @Override
                        public void onFailure(IOException e) {
                            // A transport failure is logged and reported as ERR_UPLOAD_FAIL, and
                            // its files are deleted like those of any other failure.
                            UploadLogger.error(e.getMessage());
                            handleFileError(request, UploadCodes.ERR_UPLOAD_FAIL);

                        }

                        @Override
                        public void onSuccess(UploadResponse response) {
                            // Only err_no 0 counts as success; any other value, including a
                            // negative server code, reaches the listener unchanged.
                            if (response.err_no == 0) {
                                onUploadSuccess(request);
                                UploadLogger.info(response.toString());
                            } else {
                                handleFileError(request, response.err_no);
                                // these error codes trigger a fresh login for a new token
                                if (response.err_no == -1009 || response.err_no == -1008) {
                                    // The failed file has already been deleted, so the new login
                                    // helps only later uploads.
                                    executor.execute(new LoginTask());
                                }

                            }
                        }
                    });
        }
    }

    public class LoginTask implements Runnable {


        @Override
        public void run() {
            // Uses the plain HTTP client instead of the upload RPC service, so the login request
            // is built by hand.
            HttpRpcClient httpRpcService = (HttpRpcClient) new RpcServiceFactory(context).getRpcClient("http");
            JSONObject json = new JSONObject();
            try {
                json.put("auth_key", "YOUR_AUTH_KEY");
                RequestBody requestBody = RequestBody.newInstance("application/json", json.toString());
                HttpRpcRequest request = new HttpRpcRequest.Builder().setUrl(LOGIN_URL).post(requestBody).build();
                // Runs synchronously on the executor thread, so queued uploads wait until it
                // returns.
                HttpRpcResponse response = httpRpcService.newRpc(request).execute();
                String token = response.getHeader("Token");
                // An empty or absent Token header leaves the previous token in place.
                if (!TextUtils.isEmpty(token)) {
                    HeaderRpcInterceptor.token = token;
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Deletes both files before calling the listener, so the path it receives no longer points to
     * a file.
     */
    public final void onUploadSuccess(UploadRequest request) {
        FileUtils.delete(request.getFilePath());
        FileUtils.delete(request.getEncryptPath());
        if (listener != null)
            listener.onFileSuccess(request.getFilePath());
    }


    public void setListener(FileListener listener) {
        this.listener = listener;
        // Also starts the upload service, which both constructors set through initServices.
        uploadService.init();
    }


    public void sendSceneCommand(int command, String content, SceneCommand extra) {
        if (uploadService == null) {
            return;
        }
        uploadService.send(command, content, extra);
    }

    public void release() {
        // Tasks already queued still run, but later execute calls are rejected by the shut-down
        // executor, including a re-login from an upload callback.
        executor.shutdown();
    }


    /**
     * Receives error codes, either UploadCodes values or server error numbers, and the original
     * path of each successful upload.
     */
    public interface FileListener {

        void onFileError(int error);

        void onFileSuccess(String path);
    }
}
