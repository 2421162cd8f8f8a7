/*
 * Downloads files through the injected ApiService, writes them to local paths on AsyncTask
 * background threads, and reports progress, completion and failure to an attached DownloaderView.
 * Single files go from downloadFileByUrl or downloadFileByService through downloadFile to a
 * DownloaderTask, which streams the body with saveToDisk. Page downloads start at getMapping,
 * which fetches a MappingResponse and saves it as JSON. It then hands the page image to
 * downloadFileByUrlMultiple, downloadFileMultiple and a DownloaderContentTask, which reports the
 * next page number when done. The shared isCancel flag is set by cancelDownload and cleared only
 * by enableDownload; while it is set, each entry point fails with "cancel download" instead of
 * downloading.
 */
package com.briritor.qbquran.presenters;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Pair;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.briritor.qbquran.api.ApiService;
import com.briritor.qbquran.base.BasePresenterView;
import com.briritor.qbquran.data.network.MappingResponse;
import com.briritor.qbquran.data.preference.UserPreference;
import com.briritor.qbquran.injection.component.QuranComponentProvider;
import com.briritor.qbquran.views.DownloaderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DownloadPresenter implements BasePresenterView<DownloaderView> {

	/**
	 * Assigned by DownloadPresenter_MembersInjector during the constructor's inject call, which
	 * needs the field to be non-private.
	 */
	@Inject
	public ApiService apiService;
	/**
	 * Holds only the getMapping subscription, so detachView stops that request. The Retrofit calls
	 * and AsyncTasks started here are not in it and keep running, and their callbacks check view
	 * for null.
	 */
	public CompositeDisposable disposable;
	private DownloaderView view;
	private final Context context;
	/**
	 * Name of the file whose response arrived most recently. A task reports completion only when
	 * its own filename matches, so a superseded download finishes without notifying the view.
	 */
	private String fileToPlay;
	/**
	 * Read and written from the main thread and from task background threads. Once true it stays
	 * true until enableDownload, because every cancel branch sets it again.
	 */
	private boolean isCancel=false;
	DownloaderTask downloaderTask;
	/**
	 * saveToDiskMultiple publishes through whatever task this field holds at each chunk, not
	 * through the task that started the save. A newer page task therefore receives the progress of
	 * an older save that is still running.
	 */
	DownloaderContentTask downloaderContentTask;
	/**
	 * Latest mapping delivered by onNext and read in onComplete; it is not reset between
	 * getMapping calls.
	 */
	private MappingResponse response;


	/**
	 * The application context must implement QuranComponentProvider, or the cast throws. Injection
	 * runs first, so apiService is set before any download method can be called.
	 */
	public DownloadPresenter(Context context) {
		((QuranComponentProvider) context.getApplicationContext())
				.provideQuranComponent()
				.inject(this);
		this.context = context;
		disposable = new CompositeDisposable();
	}

	@Override
	public void attachView(DownloaderView view) {
		this.view = view;
	}

	@Override
	public void detachView() {
		this.disposable.clear();
		this.view = null;
	}

	/**
	 * Failure is reported with page 0 because this path has no page. On success the result reaches
	 * the view later, through downloadFile's callbacks.
	 */
	public void downloadFileByUrl(String fileUrl, String filename,String mime ){
		Call<ResponseBody> call = apiService.downloadFileByUrl(fileUrl);
		if(!isCancel) {
			downloadFile(call, filename,mime);
		}else{
			view.onFailDownload("cancel download", 0);
			isCancel=true;
		}
	}

	public void downloadFileByUrl(String authorization,String fileUrl, String filename,String mime ){
		Call<ResponseBody> call = apiService.downloadFileByUrl(authorization,fileUrl);
		if(!isCancel) {
			downloadFile(call, filename,mime);
		}else{
			view.onFailDownload("cancel download",0);
			isCancel=true;
		}

	}


	public void downloadFileByService(String fileUrl, String filename,long dateMillisFrom, long dateMillisTo ,String mime) {
		// The bearer token is read from UserPreference on each call. The two millisecond bounds
		// are passed to downloadDonaturByUrl unchanged.
		String authorization = "Bearer " + UserPreference.getUserToken(context);
		Call<ResponseBody> call = apiService.downloadDonaturByUrl(authorization,fileUrl, dateMillisFrom, dateMillisTo);
		if (!isCancel) {
			downloadFile(call, filename, mime);
		} else {
			view.onFailDownload("cancel download",0);
			isCancel=true;
		}
	}

	/**
	 * Runs two requests in order: the mapping JSON, then the page image through
	 * downloadFileByUrlMultiple, started in onComplete. The JSON write runs on its own AsyncTask,
	 * so the image download does not wait for it.
	 */
	public void getMapping(String authorization,int page,String imageUrl,String imageFileName,String mappingUrl,String mappingFileName){
		if(!isCancel) {
			disposable.add(
					apiService.getMapping(authorization, mappingUrl)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribeWith(new DisposableObserver<MappingResponse>() {

								@Override
								public void onNext(MappingResponse response) {
									DownloadPresenter.this.response = response;
								}

								@Override
								public void onError(Throwable e) {
									Timber.e("fail error: onError: > " + e.getMessage());
									Timber.e(e, "fail error: onError: > ");
									String errorMessage = "";
									// Only IOExceptions get a message; other errors, such as HTTP
									// errors, reach the view with an empty string.
									if (e instanceof IOException) {
										errorMessage = "no internet";
									}

									view.onFailDownload(errorMessage, page);
								}

								@Override
								public void onComplete() {
									if (response != null) {
										// The old mapping file is deleted before the cancel check,
										// so a cancel at this point leaves no mapping file on
										// disk.
										File file_mapping = new File(mappingFileName);
										file_mapping.delete();
										Gson gson = new Gson();
										String json = gson.toJson(response);
										if (!isCancel) {
											new SaveJsonData(json, mappingFileName).execute();
										}
									}

									// With the view detached, the image download is not started
									// and nothing is reported.
									if (view != null) {
										if (!isCancel) {

											downloadFileByUrlMultiple(authorization, imageUrl, imageFileName, page);
										} else {
											view.onFailDownload("cancel download", page);
											isCancel=true;
										}
									}

								}
							})
			);
		}else{
			view.onFailDownload("cancel download",page);
			isCancel=true;
		}
	}


	public void downloadFileByUrlMultiple(String authorization, String fileUrl, String filename, int page){
		Call<ResponseBody> call = apiService.downloadFileByUrl(authorization,fileUrl);
		if(!isCancel) {
			downloadFileMultiple(call, filename,page);
		}else{
			view.onFailDownload("cancel download",page);
			isCancel=true;
		}
	}


	public void cancelDownload(){
		isCancel=true;
	}
	public void enableDownload(){
		isCancel=false;
	}

	/**
	 * Retrofit runs the request on its own thread and delivers these callbacks on the main thread.
	 * isCancel is not checked here, so a response that arrives after cancelDownload is still
	 * saved.
	 */
	private void downloadFile(Call<ResponseBody> call, String filename,String mime) {
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					// Set before the task starts, so the task's completion check matches this
					// file.
					fileToPlay = filename;
					downloaderTask = new DownloaderTask(filename,mime);
					downloaderTask.execute(response.body());
				}
				else {
					if (view != null) {
						view.onFailure(filename, "Response unsuccessful");
					}
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				if (view != null) {
					view.onFailure(filename, "No Response");
				}
			}
		});
	}


	/**
	 * Unlike downloadFile, this method checks the cancel flag again when the response arrives, so
	 * a cancel during the request stops the page before anything is written.
	 */
	private void downloadFileMultiple(Call<ResponseBody> call, String filename,int page){
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					fileToPlay = filename;
					if(!isCancel) {
						downloaderContentTask = new DownloaderContentTask(filename,page);
						downloaderContentTask.execute(response.body());
					}else if (view != null) {
						view.onFailDownload("cancel download",page);
						isCancel=true;
					}
				}
				else if (view != null) {
					view.onFailDownload("Response unsuccessful",page);
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				String errorMessage = "";
				// As in getMapping, only an IOException yields the "no internet" message.
				if (t instanceof IOException) {
					errorMessage = "no internet";
				}
				if (view != null) {
					view.onFailDownload(errorMessage,page);
				}
			}
		});
	}

	/**
	 * Streams the body in 4096-byte chunks on the DownloaderContentTask background thread and
	 * publishes (bytes written, content length) after each chunk. It then publishes (100, 100) as
	 * the completion marker, or (-1, -1) on an IOException. For a 10000-byte body the pairs are
	 * (4096, 10000), (8192, 10000), (10000, 10000), then (100, 100).
	 */
	private void saveToDiskMultiple(ResponseBody body, String filename) {
		File file = new File(filename);

		InputStream is = null;
		OutputStream os = null;
		try {
			is = body.byteStream();
			os = new FileOutputStream(file);

			byte data[] = new byte[4096];
			int count;
			int progress = 0;
			long fileSize = body.contentLength();
			while ((count = is.read(data)) != -1) {
				os.write(data, 0, count);
				progress += count;
				Pair<Integer, Long> pairs = new Pair<>(progress, fileSize);
				downloaderContentTask.doProgress(pairs);
			}

			os.flush();

			Pair<Integer, Long> pairs = new Pair<>(100,	(long) 100);

			downloaderContentTask.doProgress(pairs);

		}
		catch (IOException e) {

			Pair<Integer, Long> pairs = new Pair<>(-1,	(long) -1);
			downloaderContentTask.doProgress(pairs);

			Timber.e(e);
		} finally {
			// Both streams are closed even after a failed read or write; errors from closing are
			// dropped.
			try {
				if(is!=null){
					is.close();
				}

				if(os!=null){
					os.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	private void saveToDisk(ResponseBody body, String filename, DownloaderTask downloaderTask) {
		File file = new File(filename);

		InputStream is = null;
		OutputStream os = null;
		try {
			is = body.byteStream();
			os = new FileOutputStream(file);

			byte data[] = new byte[4096];
			int count;
			int progress = 0;
			// Same scheme as saveToDiskMultiple, but progress goes to the task saving this file.
			long fileSize = body.contentLength();
			while ((count = is.read(data)) != -1) {
				os.write(data, 0, count);
				progress += count;
				Pair<Integer, Long> pairs = new Pair<>(progress, fileSize);
				downloaderTask.doProgress(pairs);
			}

			os.flush();

			Pair<Integer, Long> pairs = new Pair<>(100,	(long) 100);

			downloaderTask.doProgress(pairs);

		}
		catch (IOException e) {

			Pair<Integer, Long> pairs = new Pair<>(-1,	(long) -1);
			downloaderTask.doProgress(pairs);

			Timber.e(e);
		} finally {
			try {
				if(is!=null){
					is.close();
				}

				if(os!=null){
					os.close();
				}
			} catch (Exception ignore) {
			}
		}
	}

	private void saveFile(ResponseBody body, String filename, String mime) {
		File file = new File(filename);

		InputStream is = null;
		OutputStream os = null;
		Uri item = null;
		try {

			// From Android Q onward, the bytes are written through a MediaStore Downloads entry
			// under a relative path, with the filename as its title. On older versions a
			// MediaStore row is inserted and the bytes go straight to the filename path. If the
			// insert returns null, requireNonNull throws an exception that this catch does not
			// handle.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				ContentValues values = new ContentValues(3);
				values.put(MediaStore.Downloads.TITLE, filename);
				values.put(MediaStore.Downloads.MIME_TYPE, "audio/*");
				values.put(MediaStore.Downloads.RELATIVE_PATH, "/Qbest/audio");

				ContentResolver contentResolver = context.getContentResolver();
				item = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
				os = contentResolver.openOutputStream(Objects.requireNonNull(item));
			} else {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.DATA, filename);
				ContentResolver contentResolver = context.getContentResolver();
				item = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
				os = new FileOutputStream(file);
			}


			is = body.byteStream();
			
			byte data[] = new byte[4096];
			int count;
			int progress = 0;
			long fileSize = body.contentLength();
			while ((count = is.read(data)) != -1) {
				os.write(data, 0, count);
				progress += count;
				Pair<Integer, Long> pairs = new Pair<>(progress, fileSize);
				downloaderTask.doProgress(pairs);
			}

			os.flush();
			
			Pair<Integer, Long> pairs = new Pair<>(100,	(long) 100);
			
			downloaderTask.doProgress(pairs);

		}
		catch (IOException e) {
			
			Pair<Integer, Long> pairs = new Pair<>(-1,	(long) -1);
			downloaderTask.doProgress(pairs);
			
			Timber.e(e);
		} finally {
			try {
				if(is!=null){
					is.close();
				}
				
				if(os!=null){
					os.close();
				}
			} catch (Exception ignore) {
			}
		}
	}


	/**
	 * Writes the mapping JSON off the main thread; nothing runs after the write.
	 */
	public class SaveJsonData extends AsyncTask<Void, Void, Void> {

		String json, fileNameJson;

		public SaveJsonData(String json, String fileNameJson) {
			this.json = json;
			this.fileNameJson = fileNameJson;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			createJson(json,fileNameJson);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
		}
	}


	/**
	 * FileWriter truncates any existing file. Any exception is logged and is not reported to the
	 * view.
	 */
	private void createJson(String json,String fileName){
		try {
			Writer output = null;
			File file = new File(fileName);
			output = new BufferedWriter(new FileWriter(file));
			output.write(json);
			output.close();
		}catch (Exception ignored){
			Timber.e(ignored);
		}

	}

	private class DownloaderTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
		private final String filename;
		private final String mime;
		
		public DownloaderTask(String filename,String mime) {
			// Guava's Optional.of rejects null, so a null filename throws NullPointerException
			// here.
			this.filename = Optional.of(filename).or("");
			this.mime = mime;
		}
		
		@Override
		protected String doInBackground(ResponseBody... bodies) {

			Timber.d("SAVE FILE : " + filename);
			// The save runs on this task's background thread and publishes progress through this
			// task's doProgress, even when a later download has replaced downloaderTask.
			saveToDisk(bodies[0], filename, this);
			return null;
		}
		
		/**
		 * Runs on the main thread for each published pair, and the three checks are independent.
		 * (4096, 10000) gives onProgress 40, since 4096 / 10000 * 100 = 40.96 truncates to 40. The
		 * marker (100, 100) gives onComplete when this is the latest file, plus onProgress 100.
		 * (-1, -1) fails the length check and gives only onFailure.
		 */
		@Override
		protected void onProgressUpdate(Pair<Integer, Long>... values) {
			if (view != null) {
				//Completed
				if (values[0].first == 100) {
					if (filename.equals(fileToPlay)) {
						view.onComplete(filename);
					}
				}
				
				//Downloading
				if (values[0].second > 0) {
					// When the content length is unknown (-1), no percentage is reported while
					// downloading.
					int progress = (int) (((double) values[0].first / values[0].second) * 100);
					view.onProgress(filename, progress);
				}
				
				//Error on saving
				if (values[0].first == -1) {
					view.onFailure(filename, "Can not save to disk");
				}
			}
		}

		/**
		 * Exposes the protected publishProgress so that the presenter's save methods can report
		 * from the background thread.
		 */
		public void doProgress(Pair<Integer, Long> progress) {
			publishProgress(progress);
		}
		
	}


	/**
	 * page is the page being saved. When the save completes, page is incremented and the new value
	 * goes to onProgressDownload, so the view receives the number of the next page.
	 */
	private class DownloaderContentTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
		private final String filename;
		private int page;

		public DownloaderContentTask(String filename,int page) {
			this.filename = Optional.of(filename).or("");
			this.page = page;
		}

		@Override
		protected String doInBackground(ResponseBody... bodies) {
			Timber.d("SAVE FILE : " + filename);
			// cancel(false) does not interrupt the thread; it makes AsyncTask call onCancelled
			// instead of onPostExecute.
			if(!isCancel) {
				saveToDiskMultiple(bodies[0], filename);
			}else{
				cancel(false);
				isCancel=true;
			}
			return null;
		}

		/**
		 * A cancel seen on the worker thread (see doInBackground and doProgress) is reported here,
		 * once and on the main thread.
		 */
		@Override
		protected void onCancelled() {
			if (view != null) {
				view.onFailDownload("cancel download", page);
			}
		}

		@Override
		protected void onProgressUpdate(Pair<Integer, Long>... values) {
			if (view != null) {
				//Completed
				if (values[0].first == 100) {
					if (filename.equals(fileToPlay)) {
						// Completing page 5 reports 6.
						page++;
						if(!isCancel) {
							view.onProgressDownload(page);
						}else{
							view.onFailDownload("cancel download", page);
							isCancel=true;
						}
					}
				}

				//Error on saving
				if (values[0].first == -1) {
					// An error reports the current page, not the next one.
					view.onFailDownload("Can not save to disk",page);
				}
			}
		}

		public void doProgress(Pair<Integer, Long> progress) {
			// While cancelled, nothing is published, so no completion for this file reaches the
			// view. The task is cancelled instead, and onCancelled reports it.
			if(!isCancel) {
				publishProgress(progress);
			}else{
				cancel(false);
				isCancel=true;
			}
		}

	}
	
}
