/*
 * A started service that fetches advertisement data and caches one advertisement file on local
 * storage. onStartCommand calls loadAdData, which gets the AdCacheManager singleton and starts
 * AdDataLoader on its own thread. downloadAdFile saves a file from a URL into the ad cache
 * directory, then records the file path and source URL in AdCacheManager. ftpLogin builds an
 * FtpHelper with AdFtpCallback attached and logs whether login succeeded.
 */
package com.raldero.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.raldero.bean.DataBuyCarAd;
import com.raldero.common.ftp.FtpCallback;
import com.raldero.common.ftp.FtpConfig;
import com.raldero.common.ftp.FtpHelper;
import com.raldero.common.helper.AdCacheManager;
import com.raldero.common.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import lc.smart.android.helper.DebugHelper;

public class ADService extends Service {
    final String adServiceTag =ADService.class.getName();
    private FtpHelper ftpHelper;
    private AdCacheManager adManager;
    /**
     * Volatile, so a client set on one thread is seen by others such as the loader thread.
     */
    volatile org.apache.commons.net.ftp.FTPClient ftpClient;
    private FtpCallback ftpCallback;

    public ADService() {
    	this.ftpClient = new org.apache.commons.net.ftp.FTPClient();
    	this.ftpCallback = new AdFtpCallback(this);
    }

    public void loadAdData() {
        DebugHelper.v(adServiceTag, "getADData called!");
        // adManager is first assigned here, so downloadAdFile needs loadAdData to have run before
        // it.
        adManager = AdCacheManager.getInstance(getApplicationContext());
        new AdDataLoader(this).start();
    }

    public void downloadAdFile(final DataBuyCarAd ad) {
        DebugHelper.v(adServiceTag, "startDownLoadFile called!");
        String urlStr = ad.getSourcePath();
        if (!urlStr.startsWith("http://") && !urlStr.startsWith("https://")) {
            urlStr = "http://".concat(urlStr);
        }

        DebugHelper.i(adServiceTag,"urlDownload:" + urlStr);

        String dirName = StoragePaths.adCacheDir;
        File dir = new File(dirName);
        if (!dir.exists()) {
            dir.mkdir();
        }
        DebugHelper.i(adServiceTag,"dirName:" + dirName);


        // The substring keeps the leading slash, e.g. ".../x/a.jpg" gives "/a.jpg", so it is
        // appended to dirName without a separator.
        String newFileName = urlStr.substring(urlStr.lastIndexOf("/"));
        String newFilename = dirName + newFileName;
        DebugHelper.i(adServiceTag,"newFilename:" + newFilename);

        File checkFile = new File(newFilename);
        // Skips the download when the file is already on disk and the cache already records a
        // non-empty path.
        if (checkFile.exists() && !adManager.getAdFilePath().equals("")) {
            return;
        }
        try {
            URL url = new URL(urlStr);
            URLConnection conn = url.openConnection();
            // The content length is only logged; the copy loop below does not rely on it.
            int len = conn.getContentLength();
            System.out.println("长度 :" + len);
            InputStream is = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int ch = 0;
            OutputStream os = new FileOutputStream(newFilename);
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((ch = is.read(buffer)) != -1) {
                os.write(buffer, 0, ch);
            }
            os.close();
            is.close();

            // The cache entry is written only after the whole copy succeeds; any exception is
            // printed and leaves the cache unchanged.
            adManager.setAdFilePath(checkFile.getPath());
            adManager.setAdSourceUrl(ad.getSourceUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void ftpLogin() {
        FtpConfig ftpConfig =new FtpConfig();
        ftpConfig.bufferSize =8192;
        ftpConfig.user ="";
        ftpConfig.workingDirectory="";
        ftpConfig.host = "";
        ftpConfig.connectTimeout = 20;

        ftpHelper = new FtpHelper(ftpConfig);
        // The callback is attached before login so login results reach AdFtpCallback.
        ftpHelper.setCallback(ftpCallback);
        if(ftpHelper.login()){
            DebugHelper.i(adServiceTag,"Ftp Login OK.... called!");
        }else{
            DebugHelper.i(adServiceTag,"Ftp Login Error.... called!");
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        DebugHelper.v(adServiceTag, "onBind called!");
        // Returns no binder, so the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate() {
        DebugHelper.v(adServiceTag, "onCreate called!");
        // Initializes the cache singleton with the service context when the service is created.
        AdCacheManager.getInstance(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugHelper.v(adServiceTag, "onStartCommand called!");
        loadAdData();
        return super.onStartCommand(intent, flags, startId);
    }
}
