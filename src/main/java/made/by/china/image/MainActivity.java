/*
 * Shows today's picture in img_main above a grid laid out as one row, with one entry per day from
 * today back to January 1. onCreate loads today's name through loadImg and fills the grid from
 * initListData. Picking an entry reloads img_main and the title, and tapping img_main opens
 * ImageActivity with the name loadImg last stored. The images field is both the adapter's data and
 * the list onItemClick indexes, so positions match. Back shows a three-choice quit dialog.
 */
package made.by.china.image;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import made.by.china.util.CustomDialog;
import made.by.china.util.Image;
import made.by.china.util.ImageLoader;

public class MainActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ImageView img_main;
	/**
	 * Name last given to loadImg; onClick forwards it, so the detail screen opens on whatever is
	 * currently displayed.
	 */
	private String imgname;
	private TextView txt_title;
	private GridView grid_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		img_main = findViewById(R.id.img_main);
		img_main.setOnClickListener(this);
		grid_img = findViewById(R.id.id_gridview);
		txt_title = findViewById(R.id.txt_title);

		loadImg(initPicData());
		setUpAdapter(initListData());
	}

	/**
	 * 初始化图片的默认获取的图片，今日图片
	 * 
	 * @return imgName
	 */
	private String initPicData() {
		// Uses the same "MMdd" pattern as initListData, e.g. March 15 gives "0315", so today's
		// name equals the list's first entry.
		SimpleDateFormat imgNameFormat = new SimpleDateFormat("MMdd",
				Locale.CHINA);
		Date today = new Date();
		return imgNameFormat.format(today);
	}

	private List<Image> images = new ArrayList<Image>();

	/**
	 * 初始化列表数据
	 * 
	 * @return
	 */
	private List<Image> initListData() {
		// On February 3 this is 34, so entries for i from 0 to 33 run from today back to January
		// 1, newest first. Items are appended to the field, so a second call would add duplicates.
		int passing = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		for (int i = 0; i < passing; i++) {
			Image image = new Image();
			SimpleDateFormat imgNameFormat = new SimpleDateFormat("MMdd",
					Locale.CHINA);
			SimpleDateFormat imgDateFormat = new SimpleDateFormat("MM月dd日",
					Locale.CHINA);
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, -i);
			Date date = cal.getTime();
			image.setImgName(imgNameFormat.format(date));
			image.setImgDate(imgDateFormat.format(date));
			images.add(image);
		}
		return images;
	}

	/**
	 * 图片加载
	 * 
	 * @param imgName
	 */
	private void loadImg(String imgName) {
		imgname = imgName;
		String path = "http://cdn.example/a" + imgName
				+ ".jpg";
		ImageLoader imageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		imageLoader.loadImage(path, img_main, true, true);
	}

	/**
	 * 装载适配器
	 * 
	 * @param images
	 */
	private void setUpAdapter(List<Image> images) {
		if (images == null) {
			grid_img.setAdapter(null);
		} else {
			int size = images.size();
				int width = 77;
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(
						dm);
				float density = dm.density;
	
				// All columns sit in one row: 34 items at density 2.0 give 34 × 82 × 2 = 5576 px
				// of grid width, and each column is 77 × 2 = 154 px.
				int gridviewWidth = (int) (size * (width + 5) * density);
				int itemWidth = (int) (width * density);
	
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
				grid_img.setLayoutParams(params);
				grid_img.setColumnWidth(itemWidth);
				grid_img.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				grid_img.setNumColumns(size);
				grid_img.setAdapter(new ListImgItemAdaper(this, images));
				grid_img.setOnItemClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(MainActivity.this, ImageActivity.class);
		intent.putExtra("imgname", imgname);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same list the adapter shows, since setUpAdapter received this
		// field.
		Image image = images.get(position);
		loadImg(image.getImgName());
		txt_title.setText(image.getImgDate() + getString(R.string.favor));
	}

	/**
	 * 消息退出提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The three listeners, in the order passed, finish the activity, dismiss the dialog, and
		// open the store page for this package.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CustomDialog.CreateThreeButtonDialog(
					MainActivity.this,
					getString(R.string.quit_tip),
					getString(R.string.quit_certain),
					getString(R.string.ok),
					getString(R.string.cancel),
					getString(R.string.quit_feed),
					CustomDialog.QUESTION,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							MainActivity.this.finish();
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String marketUrl = "market://details?id="
									+ getPackageName();
							Intent marketIntent = new Intent(Intent.ACTION_VIEW);
							marketIntent.setData(Uri.parse(marketUrl));
							startActivity(marketIntent);
							dialog.dismiss();
						}
					});
		}
		// Returns false for every key, including back after the dialog is shown, so no key event
		// is reported as consumed.
		return false;
	}

}
