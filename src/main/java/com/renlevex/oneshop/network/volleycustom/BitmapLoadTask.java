package com.renlevex.oneshop.network.volleycustom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.util.Logger;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes a file off the main thread and shows it in imageView, which the constructor takes;
 * decodeBitmap reads its size and scale type.
 */
public class BitmapLoadTask extends AsyncTask<File, Object, Bitmap> {

	private final static String tag = BitmapLoadTask.class.getCanonicalName();

	private NetworkImageView  imageView;
	private File              file;

	public BitmapLoadTask(NetworkImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(File... file) {
		return decodeFiles(file);
	}

	@Override
	protected void onPostExecute(Bitmap m) {
		showBitmap(m);
	}

	/**
	 * @param files the first of these files is decoded
	 * @return the decoded bitmap, or null on failure
	 */
	protected Bitmap decodeFiles(File... files) {
		// Only the first file is used. An empty array throws here, outside the try.
		file = files[0];
		Bitmap bm = null;

		try {
			bm = decodeBitmap(file);
		} catch (Exception | Error e) {
			Logger.error(tag, e.toString());
		}

		return bm;
	}

	/**
	 * Shows the bitmap in the image view.
	 *
	 * @param bitmap The bitmap that we wish to display
	 */
	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		// Runs on the main thread. A null bitmap clears the view.
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * Decodes a bitmap with the dimensions of the ImageView
	 *
	 * @param f The file in question from which we wish to read and decode the bitmap
	 * @return The bitmap
	 */
	private Bitmap decodeBitmap(File f) {

		Bitmap bitmap = null;
		InputStream inputStream = null;
		int maxWidth = imageView.getWidth();
		int maxHeight = imageView.getHeight();
		ImageView.ScaleType scaleType = imageView.getScaleType();

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			inputStream = BaseApplication.getContext().getContentResolver().openInputStream(Uri.fromFile(f));

			// If we have to resize this image, first get the natural bounds.
			if (maxWidth != 0 || maxHeight != 0) {
				options.inJustDecodeBounds = true;
				// The bounds pass reads by path, so the stream stays unread for the full decode
				// below.
				BitmapFactory.decodeFile(f.getPath(), options);
				int actualWidth = options.outWidth;
				int actualHeight = options.outHeight;

				// Then compute the dimensions we would ideally like to decode to.
				int desiredWidth = ImageRequest.getResizedDimension(maxWidth, maxHeight, actualWidth, actualHeight, scaleType);
				int desiredHeight = ImageRequest.getResizedDimension(maxHeight, maxWidth, actualHeight, actualWidth, scaleType);

				// Decode to the nearest power of two scaling factor.
				options.inJustDecodeBounds = false;
				options.inSampleSize = ImageRequest.findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
				Bitmap tempBitmap = BitmapFactory.decodeStream(inputStream, null, options);

				// If necessary, scale down to the maximal acceptable size.
				if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
					bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
					tempBitmap.recycle();
				} else bitmap = tempBitmap;


			} else {
				// No view size known. Decode the image in the native resolution.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			}

		} catch (Exception e) {
			Logger.error(tag, e.toString());
		} finally {
			try {
				if (inputStream != null) inputStream.close();
			} catch (Exception ex) {
			}
		}

		return bitmap;
	}

}
