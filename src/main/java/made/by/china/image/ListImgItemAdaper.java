/*
 * Supplies one grid cell per Image. It inflates item_grid or reuses the recycled view, builds the
 * picture URL from the image name and passes the cell's ImageView to the shared ImageLoader. The
 * loader shows a placeholder at once and fills in the scaled picture later.
 */
package made.by.china.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import made.by.china.util.Image;
import made.by.china.util.ImageLoader;

/**
 * 每日图片列表的适配器
 */
public class ListImgItemAdaper extends ArrayAdapter<Image> {

	public ListImgItemAdaper(Context context, List<Image> images) {
		super(context, R.layout.item_grid, images);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_grid, parent, false);
		}
		ImageView img = convertView.findViewById(R.id.id_img);
		String path = "http://cdn.example/a" + getItem(position).getImgName()
				+ ".jpg";
		// The thread count only matters on the app's first getInstance call, because later calls
		// get the same loader.
		ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, img,
				true, true);
		return convertView;
	}
}
