/*
 * Loads images from URLs or local paths into Drawables and hands them to an OnImageLoadListener,
 * through one shared instance. A lookup first tries an in-memory map of soft-referenced bitmaps
 * keyed by path. On a miss, a new thread decodes a cached file, downloads the image or reads the
 * local file, stores the bitmap, and posts the result back through a Handler bound to the calling
 * thread. Every public overload funnels into the private seven-argument loadDrawable.
 */
package com.raldero.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImageLoader
{
	public interface OnImageLoadListener
	{
		/**
		 * Receives the drawable together with the requested path or URL, so one listener can tell
		 * which request completed.
		 */
		void onImageLoaded(Drawable imageDrawable, String imageUrl);
	}

	// singleton instance
	private static ImageLoader instance = null;

	// System application common image cache , with soft reference
	private Map<String, SoftReference<Bitmap>> imageCache;

	// urls currently being downloaded
	private Set<String> downloadings;

	// obtain the single instance
	public static synchronized ImageLoader getInstance()
	{
		if (instance == null)
		{
			instance = new ImageLoader();
		}
		return instance;
	}

	// private constructor, can't be new
	private ImageLoader()
	{
		// Both collections are wrapped as synchronized because they are used from the caller's
		// thread and from every loader thread.
		imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
		downloadings = Collections.synchronizedSet(new HashSet<String>());
	}
	
	public void loadDrawable(Context context, final String imageUrl, final OnImageLoadListener onImageLoadListener)
	{
		loadDrawable(context, imageUrl, onImageLoadListener, null, true, false, true);
	}
	
	public void loadDrawable(Context context, final String imageUrl, final OnImageLoadListener onImageLoadListener,
			boolean isUseCache)
	{
		loadDrawable(context, imageUrl, onImageLoadListener, null, true, false, isUseCache);
	}

	public void loadDrawable(final String imageUrl, final OnImageLoadListener onImageLoadListener)
	{
		loadDrawable(imageUrl, onImageLoadListener, null, true);
	}

	public void loadDrawable(final String imageUrl, final OnImageLoadListener onImageLoadListener,
			final Drawable defaultDrawable, boolean isUseCache)
	{
		loadDrawable(null, imageUrl, onImageLoadListener, defaultDrawable, true, false, isUseCache);
	}

	public void loadDrawableByPath(final String imagePath, final OnImageLoadListener onImageLoadListener,
			boolean isUseCache)
	{
		// isURL false makes the worker decode the file path directly, skipping the disk cache and
		// any download.
		loadDrawable(null, imagePath, onImageLoadListener, null, false, true, isUseCache);
	}

	private void loadDrawable(final Context context, final String imagePath,
			final OnImageLoadListener onImageLoadListener, final Drawable defaultDrawable, final boolean isURL,
			final boolean isCreateThumb, final boolean isUseCache)
	{
		// With no path, the listener is called only when a default drawable exists, and then
		// synchronously on the calling thread.
		if (imagePath == null || "".equals(imagePath))
		{
			if (defaultDrawable != null)
			{
				onImageLoadListener.onImageLoaded(defaultDrawable, imagePath);
			}
			return;
		}
		
		boolean isHasCache = false;
		// The map can hold a SoftReference whose bitmap the collector has already cleared; that
		// counts as a miss and the image is reloaded. A hit calls the listener synchronously,
		// before loadDrawable returns.
		if (isUseCache && imageCache.containsKey(imagePath))
		{
			SoftReference<Bitmap> bitmapObj = imageCache.get(imagePath);
			Bitmap bitmap = bitmapObj.get();
			if (bitmap != null)
			{
				isHasCache = true;
				if (context != null)
				{
					onImageLoadListener.onImageLoaded(new BitmapDrawable(context.getResources(), bitmap), imagePath);
				}
				else
				{
					onImageLoadListener.onImageLoaded(new BitmapDrawable(bitmap), imagePath);
				}
			}
		}

		if (!isHasCache)
		{
			// The Handler is created here, on the calling thread, so setResult can post the
			// callback back to it; the calling thread therefore needs a Looper.
			final Handler handler = new Handler();
			new Thread()
			{
				public void run()
				{
					Bitmap bitmap = null;
					if (isURL)
					{
						bitmap = loadBitmap(imagePath);
					}
					else
					{
						bitmap = BitmapFactory.decodeFile(imagePath);
					}

					Drawable drawable = null;
					if (bitmap != null)
					{
						// With caching off, the bitmap is still delivered but not remembered, so
						// the next request loads it again.
						if (isUseCache)
						{
							imageCache.put(imagePath, new SoftReference<Bitmap>(bitmap));
						}
						
						if (context != null)
						{
							drawable = new BitmapDrawable(context.getResources(), bitmap);
						}
						else
						{
							drawable = new BitmapDrawable(bitmap);
						}
					}

					setResult(drawable, defaultDrawable, onImageLoadListener, handler, imagePath);
				}
			}.start();
		}
	}

	private Bitmap loadBitmap(String imageUrl)
	{
		Bitmap bitmap = null;
		if (imageUrl == null || "".equals(imageUrl))
		{
			return null;
		}

		// The cache file name comes from ImageManager.transformToPath, so a URL downloaded earlier
		// is decoded from storage without network access.
		bitmap = BitmapFactory.decodeFile(ImageManager.transformToPath(imageUrl));
		if (bitmap != null)
		{
			bitmap = ImageFactory.createCornorBitmap(bitmap, 2);
		}
		else
		{
			// When SDCardStatus.isAvailable reports true, the image is written to storage before
			// decoding; otherwise it is decoded straight from the network stream and nothing is
			// saved.
			if (SDCardStatus.isAvailable())
			{
				bitmap = loadBitmapFromUrlOne(imageUrl);
			}
			else
			{
				bitmap = loadBitmapFromUrlTwo(imageUrl);
			}
		}

		return bitmap;
	}

	private void setResult(Drawable drawable, Drawable defaultDrawable,
			final OnImageLoadListener onImageLoadListener,
			Handler handler,
			final String imageUrl)
	{
		final Drawable resultDrawable;
		// A failed load falls back to defaultDrawable; when that is null too, the listener is
		// never called.
		if (drawable == null)
		{
			resultDrawable = defaultDrawable;
		}
		else
		{
			resultDrawable = drawable;
		}

		if (resultDrawable != null)
		{
			handler.post(new Runnable()
			{
				public void run()
				{
					onImageLoadListener.onImageLoaded(resultDrawable, imageUrl);
				}
			});
		}
	}

	// download way one (SD card is load)
	private Bitmap loadBitmapFromUrlOne(final String url)
	{
		downloadings.add(url);
		InputStream inputStream = null;
		FileOutputStream imageFile = null;
		Bitmap bitmap = null;
		int length = -1;
		byte[] buffer;
		boolean isSuccess = true;
		String pathnp = ImageManager.transformToPath(url);
		try
		{
			URL u = new URL(url);
			inputStream = (InputStream) u.getContent();
			// The body is copied in 3072-byte chunks to the cache file; read returns a negative
			// count at end of stream, which ends the loop.
			buffer = new byte[3072];
			imageFile = new FileOutputStream(pathnp);

			do
			{
				if ((length = inputStream.read(buffer)) < 0)
					break;
				imageFile.write(buffer, 0, length);
			}
			while (true);

			inputStream.close();
			imageFile.flush();
			imageFile.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			isSuccess = false;
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{

				}
			}

			if (imageFile != null)
			{
				try
				{
					imageFile.close();
				}
				catch (IOException e)
				{

				}
			}
		}

		if (isSuccess)
		{
			// Decoding from the written file rather than from the stream means a successful result
			// also leaves the file for later loadBitmap calls.
			bitmap = BitmapFactory.decodeFile(pathnp);
			if (bitmap != null)
			{
				bitmap = ImageFactory.createCornorBitmap(bitmap, 2);
			}
			else
			{
				// A file that does not decode is deleted, so the next request downloads again
				// instead of failing on the same bytes.
				File file = new File(pathnp);
				file.delete();
			}
		}
		else
		{
			// An incomplete file is removed, so later lookups miss it and download again.
			new File(pathnp).delete();
		}

		downloadings.remove(url);
		return bitmap;
	}

	// download way two (full in memory, SD card no load)
	private Bitmap loadBitmapFromUrlTwo(final String url)
	{
		Bitmap bitmap = null;
		downloadings.add(url);
		InputStream inputStream = null;
		boolean isSuccess = true;
		try
		{
			URL u = new URL(url);
			inputStream = (InputStream) u.getContent();
			bitmap = BitmapFactory.decodeStream(inputStream);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			isSuccess = false;
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}

		if (isSuccess && bitmap != null)
		{
			bitmap = ImageFactory.createCornorBitmap(bitmap, 2);
		}

		downloadings.remove(url);
		return bitmap;
	}

	public void clearCache()
	{
		// Only the in-memory map is cleared; files saved by loadBitmapFromUrlOne stay until
		// ImageManager.deleteSDCache removes them.
		if (imageCache != null)
      	{
			imageCache.clear();
        }
	}
}
