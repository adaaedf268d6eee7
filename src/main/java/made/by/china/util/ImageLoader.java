/*
 * Loads pictures into ImageViews off the main thread. loadImage runs on the main thread: it tags
 * the view with the URL, shows pic_loading, works out the wanted size and queues a task. Daemon
 * workers take the newest task first, download the URL into a cache file named by its MD5 unless
 * that file exists, decode it with power-of-two subsampling and post the bitmap back to the main
 * thread. The view's tag is the state both sides share, and it stops a reused view from showing an
 * older request's picture.
 */
package made.by.china.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.LinkedBlockingDeque;

import made.by.china.image.R;

/**
 * 图片加载器：工作线程经磁盘缓存下载、解码图片，再在主线程显示
 */
public class ImageLoader {
	/** LIFO：先加载最新的请求 */
	public enum Type {
		LIFO
	}

	private static ImageLoader mInstance;
	/**
	 * Unbounded deque shared by all workers: loadImage adds at the tail and workers also take from
	 * the tail, so the latest request runs first.
	 */
	private final LinkedBlockingDeque<Runnable> mTasks = new LinkedBlockingDeque<Runnable>();
	private final Handler mUiHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount) {
		for (int i = 0; i < threadCount; i++) {
			Thread worker = new Thread() {
				@Override
				public void run() {
					try {
						while (true) {
							mTasks.takeLast().run();
						}
					} catch (InterruptedException e) {
					}
				}
			};
			// Daemon threads don't keep the JVM alive, and nothing else ever stops these workers.
			worker.setDaemon(true);
			worker.start();
		}
	}

	/**
	 * Only the first call creates the loader; later calls return it whatever thread count they
	 * pass.
	 */
	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (mInstance == null) {
			mInstance = new ImageLoader(threadCount);
		}
		return mInstance;
	}

	/**
	 * 加载图片：先显示 pic_loading，加载完成后只在控件仍需要这张图片时显示；isScaled 为 true 时按控件大小缩小
	 */
	public void loadImage(final String path, final ImageView imageView,
			boolean isScaled, boolean isFromNet) {
		// The posted result compares this tag, so only the view's latest path may replace the
		// placeholder.
		imageView.setTag(path);
		imageView.setImageResource(R.drawable.pic_loading);
		final File file = getDiskCacheDir(imageView.getContext(), md5(path));
		DisplayMetrics dm = imageView.getResources().getDisplayMetrics();
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		// Prefers the measured size, then a positive layout param, then the screen size. For
		// example, a view not yet measured with MATCH_PARENT (-1) asks for the screen width.
		// Unscaled requests pass 0, which load reads as full size.
		final int reqWidth = isScaled ? size(imageView.getWidth(), lp.width, dm.widthPixels) : 0;
		final int reqHeight = isScaled ? size(imageView.getHeight(), lp.height, dm.heightPixels) : 0;
		mTasks.add(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(path, file, reqWidth, reqHeight);
				mUiHandler.post(new Runnable() {
					@Override
					public void run() {
						// A null bitmap means the download or decode failed, so the placeholder
						// stays.
						if (bitmap != null && path.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static int size(int measured, int param, int screen) {
		return measured > 0 ? measured : param > 0 ? param : screen;
	}

	/** 缓存中没有时下载，再按 reqWidth × reqHeight 缩小解码（0 为原图） */
	private static Bitmap load(String path, File file, int reqWidth, int reqHeight) {
		if (!file.exists()) {
			// Writing to a per-thread temporary name and renaming only after a full copy means a
			// failed download never leaves a file under the cache name. It also keeps two workers
			// fetching the same URL from writing into one file.
			File tmp = new File(file.getPath() + "." + Thread.currentThread().getId());
			try {
				InputStream in = new URL(path).openStream();
				try {
					Utils.copy(in, tmp);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				Log.w("ImageLoader", e.toString());
				return null;
			}
			tmp.renameTo(file);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (reqWidth > 0) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), options);
			options.inSampleSize = 1;
			// Doubles the sample size while one more halving still covers the request in both
			// dimensions. For 1200 x 1000 against 600 x 470 this gives 2 (600 x 500), because 4
			// would give only 300 x 250.
			while (options.outWidth / (options.inSampleSize * 2) >= reqWidth
					&& options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
		}
		// With default options the full image is decoded; BitmapFactory returns null when the file
		// is not a decodable image.
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	public String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					str.getBytes(Charset.forName("UTF-8")));
			// BigInteger(1, …) reads the digest as positive, and %032x zero-pads, so names are
			// always 32 hex digits even when the digest starts with zero bytes.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public File getDiskCacheDir(Context context, String uniqueName) {
		return getDiskCacheDir(context, uniqueName, "");
	}

	/** 存储卡挂载时用外部缓存目录，否则用内部缓存目录 */
	public File getDiskCacheDir(Context context, String uniqueName, String suffix) {
		File dir = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()) ? context.getExternalCacheDir()
				: context.getCacheDir();
		return new File(dir, uniqueName + suffix);
	}
}
