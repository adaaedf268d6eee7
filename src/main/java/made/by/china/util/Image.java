/*
 * Mutable holder for one day's picture: the adapter turns imgName into the URL, while imgDate is
 * only stored and returned here.
 */
package made.by.china.util;

/**
 * 一天的图片：名称 (MMdd) 与日期标签 (MM月dd日)
 */
public class Image {
	private String imgName;
	private String imgDate;

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getImgDate() {
		return imgDate;
	}

	public void setImgDate(String imgDate) {
		this.imgDate = imgDate;
	}
}
