/*
 * Hosts a web chat page in a WebView whose URL comes from the launching intent's "url" extra, with
 * an optional banner ad and a ratings-gated dialog. onCreate does all setup: it asks for storage
 * permission, configures the WebView found by R.id.mwebview, loads the page, and then attaches a
 * download listener, a client that toggles binding.progressBar and reports load errors, and a
 * chrome client on binding.webView. The file chooser and onActivityResult share the
 * filePathCallback field and request code 100. The callback is stored when the chooser opens and
 * is answered and cleared when the result returns.
 */
package com.galbevia.pansare.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.galbevia.pansare.R;
import com.google.android.gms.ads.AdRequest;
import com.galbevia.pansare.LongClickBlocker;

import databinding.ActivityChatBinding;
import androidx.appcompat.app.AppCompatActivity;

public class GroupChatWorld extends AppCompatActivity {
    /**
     * Pending WebView file-chooser callback; set in onShowFileChooser, answered once in
     * onActivityResult for request 100, then nulled so a later chooser starts fresh.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ActivityChatBinding binding;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On API 21 and above, only the chooser result (request 100) is handled, and only while a
        // callback is pending; every other result is ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != 100 || this.filePathCallback == null) {
                return;
            }
            // parseResult turns the result code and intent into the chosen file URIs, or null when
            // the user cancelled; clearing the field afterwards keeps the callback from being
            // answered twice.
            this.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            this.filePathCallback = null;
            return;
        } else if (requestCode == 1) {
            return;
        }
        Toast.makeText(this, "Failed to Upload Image", Toast.LENGTH_LONG).show();
    }
    @Override
    public final void onBackPressed() {
        // While the page has history, Back only steps back one page; with none left, the activity
        // finishes and the WebView is blanked and destroyed.
        if (binding.webView != null) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                super.onBackPressed();
                binding.webView.loadUrl("");
                binding.webView.destroy();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }


    @Override
    public final void onPause() {
        super.onPause();

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this activity is in front.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        // If the user has declined storage access before, only a hint toast is shown; otherwise
        // the system prompt opens with code 100, whose answer arrives through
        // onRequestPermissionsResult, so it never reaches the chooser handling in
        // onActivityResult.
        if (ActivityCompat.shouldShowRequestPermissionRationale(GroupChatWorld.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(GroupChatWorld.this, "Write External Storage permission allows us to save files. Please allow this permission in App Settings."
                    , Toast.LENGTH_LONG).show();

        } else {
            ActivityCompat.requestPermissions(GroupChatWorld.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        }


        WebView mwebview = findViewById(R.id.mwebview);



        WebSettings webSettings = mwebview.getSettings();
        webSettings.setBuiltInZoomControls(true);






        // This plain client is later replaced by the NetworkErrorClient subclass; a WebView uses
        // only the last client set.
        mwebview.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(false);

        // The bar starts hidden and is shown by onPageStarted once a load begins.
        binding.progressBar.setVisibility(View.GONE);

        String userAgent = webSettings.getUserAgentString();
        // Appends a bracketed app tag, so a stock agent string S becomes "S [App Android/2.3.35]".
        webSettings.setUserAgentString(String.format("%s [%s/%s]", userAgent, "App Android", "2.3.35"));
        mwebview.setOnLongClickListener(new LongClickBlocker());
        Intent intent = getIntent();

        // Can be null when the extra is missing; it also serves as the reference origin for
        // isPageOrigin in the chrome client.
        String pageUrl = intent.getStringExtra("url");

        // Only an explicit true "add" extra shows the banner and requests an ad; a missing extra
        // defaults to false and hides the banner.
        if(intent.getBooleanExtra("add",false)==true){
            binding.adView.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            binding.adView.loadAd(adRequest);

        }
        else
            binding.adView.setVisibility(View.GONE);

        // A non-empty "paid" extra puts the page behind a check on the stored "myratings" count.
        if(!intent.getStringExtra("paid").equals("")){
            SharedPreferences stats=getSharedPreferences("userData",Context.MODE_PRIVATE);
            // A missing count reads as -1, so a user with no stored ratings gets the dialog, just
            // like one with 9; a count of 10 or more skips it.
            int user_ratings=stats.getInt("myratings",-1);
            if(user_ratings<10){
                Dialog dialog=new Dialog(GroupChatWorld.this, android.R.style.Theme_Translucent);
                dialog.setContentView(R.layout.paid_diloagbox);
                // Not cancelable, so the OK button is the only way to close it.
                dialog.setCancelable(false);
                Button okButton=dialog.findViewById(R.id.dialogButtonOK);

                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK closes the dialog and then runs the same Back handling, which steps
                        // back in the page history or leaves the activity.
                        dialog.cancel();
                        onBackPressed();

                    }
                });
                dialog.show();



            }
        }


        mwebview.setLongClickable(false);
        // JavaScript is enabled, and media may start playing without a user tap.
        mwebview.getSettings().setJavaScriptEnabled(true);
        mwebview.getSettings().setMediaPlaybackRequiresUserGesture(false);



        mwebview.getSettings().setDomStorageEnabled(true);
        mwebview.getSettings().setAllowContentAccess(true);
        mwebview.getSettings().setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);

        // Every load goes to the network; cached copies are never used.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mwebview.loadUrl(pageUrl);
        // Error client for the older onReceivedError signature: it blanks the view and shows a
        // connectivity toast before the default handling runs.
        class NetworkErrorClient extends WebViewClient {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.loadUrl("about:blank");
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo[] netInfoArray = connectivityManager.getAllNetworkInfo();
                    if (netInfoArray != null) {
                        for (int i = 0; i < netInfoArray.length; i++) {
                            if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                                break;
                            }
                        }
                    }
                }
                Toast.makeText(GroupChatWorld.this, "Error occurred, please check network connectivity", Toast.LENGTH_SHORT).show();

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }





        // Hands each download the page starts to the system DownloadManager instead of loading it
        // in the WebView.
        mwebview.setDownloadListener(new DownloadListener() {


            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(url));

                // The same guessed name, built from the URL, content disposition and MIME type,
                // titles the notification and names the file in the public Downloads folder.
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
                request.setDescription("Downloading file...");
                // The system notification stays visible while the file downloads and after it
                // completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));

                DownloadManager dManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dManager.enqueue(request);
                Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show();
                // Registers the completion receiver so a toast appears when the system broadcasts
                // that a download has finished.
                registerReceiver(completionReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


            }
            //Event Listener for Download Completion
            BroadcastReceiver completionReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    Toast.makeText(getApplicationContext(), "Download Completed", Toast.LENGTH_SHORT).show();


                }
            };
        });
        // This client replaces the earlier ones; its three callbacks only toggle the progress bar,
        // while the error toast comes from the inherited NetworkErrorClient method.
        mwebview.setWebViewClient(new NetworkErrorClient()
        {

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                // postDelayed with a delay of 0 queues the change on this thread's looper, so it
                // runs after the callback returns.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }, 0);

            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
             super.onPageStarted(view, url, favicon);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
            binding.progressBar.setVisibility(View.VISIBLE);
                    }
                }, 0);

            }
            // The newer error callback, which can fire for any failing resource, hides the bar so
            // it does not stay visible.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
               final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.progressBar.setVisibility(View.GONE); }
                }, 0);
            }
        });
        // Set on binding.webView, not on the mwebview reference configured above.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            public void onPermissionRequest(final PermissionRequest request) {
                // Requests from the page's own origin get every resource they ask for; any other
                // origin is denied outright.
                if (isPageOrigin(request.getOrigin(), pageUrl)) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // A chooser that is still waiting is answered with null (no files) before being
                // replaced, so the page is not left hanging.
                if(GroupChatWorld.this.filePathCallback != null) {
                    GroupChatWorld.this.filePathCallback.onReceiveValue(null);
                    GroupChatWorld.this.filePathCallback = null;
                }

                GroupChatWorld.this.filePathCallback = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try
                {
                    // Returning true commits to answering the callback later, in onActivityResult
                    // with request 100.
                    startActivityForResult(intent, 100);
                }
                catch (ActivityNotFoundException e)
                {
                    // Nothing was launched, so the callback is dropped, and returning false tells
                    // the WebView that no chooser is open.
                    GroupChatWorld.this.filePathCallback = null;
                    Toast.makeText(GroupChatWorld.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }
        });

    }

    /**
     * Scheme and host are compared ignoring case, and ports must match exactly, with -1 meaning
     * none was given. For example, an origin with explicit port 443 against a page URL without a
     * port compares 443 with -1 and fails. A page URL without a scheme never matches, because
     * equalsIgnoreCase(null) is false.
     */
    public static boolean isPageOrigin(Uri origin, String pageUrl) {
        if (origin == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }

}
