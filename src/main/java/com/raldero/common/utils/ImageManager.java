/*
 * Owns the fixed storage directory layout for images and downloads and maps image URLs to cache
 * file names. It also clears the caches: deleteCache empties ImageLoader's memory map, while
 * deleteSDCache and autoDelete remove files on storage.
 */
package com.raldero.common.utils;

import java.io.File;

public class ImageManager
{	
	public static void init()
	{
		File image = new File(getImagePath());
		if (!image.exists())
		{
			image.mkdirs();
		}
		
		File download = new File(getDownloadPath());
		if (!download.exists())
		{
			download.mkdirs();
		}
		
		// An empty .nomedia file tells Android's media scanner to skip the image directory,
		// keeping cached images out of galleries.
		File nomdedia = new File(getImagePath() + ".nomedia");
		if (!nomdedia.exists())
		{
			try
			{
				nomdedia.createNewFile();
			}
			catch (Exception e)
			{
				
			}
		}
	}
		
	public static String getImageFilePath(String fileName)
	{
		return  getImagePath() + fileName;
	}
	
	public static String getDownloadPath()
	{
		return "/sdcard/RaldeRo/download/";
	}
	
	public static String getImagePath()
	{
		return "/sdcard/RaldeRo/";
	}
	
	public static String transformToPath(String url)
	{
		return getImageFilePath(url.toLowerCase().replace("http://", "").replace('/', '_'));
	}
	
	public static void deleteCache() 
	{
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.clearCache();
    }
	
	public static void deleteSDCache()
	{
		File file = new File(getImagePath());
		if (file.exists()) 
		{
			deleteDir(file);
        }
	}
	
	private static boolean deleteFile(File file)
	{
		if (file.isFile())
		{
            file.delete();
        }
        return true;
    }

	private static boolean deleteDir(File file)
    {
        // Files are deleted at every depth, including the .nomedia file, while the directories
        // themselves, the download directory among them, remain.
        if (file.isDirectory()) 
        {
            File[] files = file.listFiles();
            for(int i = 0; i< files.length; i++) 
            {
               if (files[i].isDirectory()) 
               {
                   deleteDir(files[i]);
               } 
               else 
               {
            	   deleteFile(files[i]);
               }
            }
        }
        return true;
    }
	
	public static boolean autoDelete() 
	{
		boolean result = false;
	    File file = new File(getImagePath());
		// 31457280 bytes is 30 × 1024 × 1024. The SD cache is cleared when the total size of the
		// files in the image directory exceeds it.
		if (getDirSize(file) > 31457280L) 
		{
			deleteSDCache();
			result = true;
		}
		return result;
	}
	
	private static long getDirSize(File dir)
	{
		long size = 0;
		File[] files = dir.listFiles();
		if (files == null)
		{
			return 0;
		}
		for (File f : files)
		{
			size += f.isDirectory() ? getDirSize(f) : f.length();
		}
		return size;
	}
}
