/*
 * Shows one day's picture, named by the "imgname" extra, and lets the user set it as wallpaper or
 * share it. onCreate hands a URL built from that name to the shared ImageLoader. Each button press
 * rebuilds the same URL, copies the loader's disk-cache file for it to a ".jpg" file, then either
 * decodes that copy for setDeskWallpaper or passes its path to shareMsg.
 */
package made.by.china.image;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import made.by.china.util.ImageLoader;
import made.by.china.util.Utils;

public class ImageActivity extends Activity implements View.OnClickListener {
	/**
	 * Name from the launching intent, e.g. "0315"; both loadImg and onClick build the image URL
	 * from it.
	 */
	private String imgname;
	private ImageView img_main;
	private Button btn_setdeskwall, btn_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		img_main = findViewById(R.id.img_main);
		imgname = getIntent().getStringExtra("imgname");
		loadImg(imgname);
		btn_setdeskwall = findViewById(R.id.btn_setdeskwall);
		btn_setdeskwall.setOnClickListener(this);
		btn_share = findViewById(R.id.btn_share);
		btn_share.setOnClickListener(this);

	}

	/**
	 * 图片加载
	 * 
	 * @param imgName
	 */
	private void loadImg(String imgName) {
		// A name "0315" gives ".../a0315.jpg"; onClick builds the identical string so that its md5
		// names the same cache file.
		String path = "http://cdn.example/a" + imgName
				+ ".jpg";
		ImageLoader imageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		imageLoader.loadImage(path, img_main, false, true);

	}

	/**
	 * 设置桌面壁纸
	 * 
	 * @param bitmap
	 */
	private void setDeskWallpaper(Bitmap bitmap) {
		// Any exception from the wallpaper manager shows the failure toast instead of the success
		// one.
		try {
			WallpaperManager wallpaperManager = WallpaperManager
					.getInstance(this);
			wallpaperManager.setBitmap(bitmap);
			Toast.makeText(this, R.string.success, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.failure, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 分享图片及消息
	 * 
	 * @param imgPath
	 *            分享图片的路径
	 */
	public void shareMsg(String imgPath) {
		// 应用标题
		String activityTitle = getString(R.string.activitytitle);
		// 邮件标题
		String msgTitle = getString(R.string.msgtitle);
		// 短信内容
		String msgText = getString(R.string.msgtext);
		Intent intent = new Intent(Intent.ACTION_SEND);
		// A null or empty path shares text only; a path that names no regular file leaves the type
		// unset and attaches nothing.
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain"); // 纯文本
		} else {
			File f = new File(imgPath);
			if (f != null && f.exists() && f.isFile()) {
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));

			}
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, activityTitle));
	}

	@Override
	public void onClick(View v) {
		ImageLoader imgLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		String path = "http://cdn.example/a" + imgname
				+ ".jpg";
		String filename = imgLoader.md5(path);
		File oldfile = imgLoader.getDiskCacheDir(ImageActivity.this, filename);
		File newfile = imgLoader.getDiskCacheDir(ImageActivity.this, filename, ".jpg");
		// A failed copy is only printed; the switch below still runs with newfile as it stands.
		try {
			Utils.copyFile(oldfile, newfile);
		} catch (IOException e) {
			e.printStackTrace();
		}

		switch (v.getId()) {
		case R.id.btn_setdeskwall:
			setDeskWallpaper(BitmapFactory.decodeFile(newfile.getAbsolutePath()));
			break;
		case R.id.btn_share:
			shareMsg(newfile.getAbsolutePath());
			break;
		default:
			break;
		}
	}
}
