/*
 * Manages a province, city and zone database kept on external storage. copyBigDataToSD copies the
 * bundled asset Mydb to /mt/<package without dots>/Mydb on a background thread when that file is
 * missing or under 160 KB, and initDb opens the same file through one static xUtils DbManager.
 * getPros, getCitys and getZones run raw SQL through getData and map each row to a label/value
 * bean. Write failures go to crash-*.txt files under /mt/, and saveOrderFile appends timestamped
 * text to /mt/order.txt. Static helpers also toggle the keep-screen-on flag and test a list of
 * service type codes.
 */
package com.elbevo.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elbevo.driver.bean.CityBean;
import com.elbevo.driver.bean.ProBean;
import com.elbevo.driver.bean.ZoneBean;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CityUtils {

	/**
	 * Supplies the assets, the package name and the toasts used by the instance methods.
	 */
	private Context context;
	
	
	

	/**
	 * 保持屏幕常亮
	 */
	public static void keepScreenLight(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * 取消保持屏幕常亮
	 */
	public static void cancelKeepScreenLight(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public CityUtils(Context context) {
		this.context = context;
	}

	/**
	 * Makes sure the database file exists before initDb opens it. Shows a toast and does nothing
	 * more when external storage is not mounted.
	 */
	public void copyBigDataToSD() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Dots are removed to form the directory name, so "com.a.b" becomes "comab". initDb
			// and getData build the same directory this way.
			final String pkgName = getPackage().replaceAll("[.]", "");// 包名
			String sdPath = Environment.getExternalStorageDirectory().getPath()
					+ "/mt/";
			File mt = new File(sdPath);
			if (!mt.exists()) {
				mt.mkdirs();
			}
			sdPath = sdPath + pkgName + "/";
			mt = new File(sdPath);
			if (!mt.exists()) {
				mt.mkdirs();
			}

			final String path = sdPath + "Mydb";
			File file = new File(path);
			// The new file starts empty and copy fills it. If creating it fails, a toast is shown
			// but the copy is still attempted.
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					Toast.makeText(context, "创建：", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
				copy(path);
			}else{
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(file);
					// available() is taken as the file size. For example, 100000 bytes gives 97.66
					// KB, which is under 160, so the asset is copied again over the file.
					int available = fis.available();
					// Locale.US keeps '.' as the decimal separator, so Double.valueOf can parse
					// the formatted text on any device locale.
					DecimalFormat format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
					double BS = available/1024.0;
					if (Double.valueOf(format.format(BS)) < 160) {
						copy(path);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						try {
							fis.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}else{
			Toast.makeText(context, "获取存储失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Runs on a new thread, so callers return before the copy ends. FileOutputStream truncates the
	 * target first. The loop moves 1 KB at a time and stops when read returns -1.
	 */
	private void copy(final String path) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream in = null;
				OutputStream out = null;
				try {
					AssetManager am = context.getAssets();
					in = am.open("Mydb");
					out = new FileOutputStream(path);
					int length = -1;
					byte[] buf = new byte[1024];
					while ((length = in.read(buf)) > 0) {
						out.write(buf, 0, length);
					}

					out.flush();
					in.close();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					// The failure is also recorded in a crash file under /mt/.
					saveCrashInfo2File(e);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (out != null) {
						try {
							out.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	/**
	 * Writes only the exception message to a new file named from a millisecond timestamp, so names
	 * sort by time. If storage is not mounted, it only shows a toast.
	 */
	private void saveCrashInfo2File(Exception e) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 保存CRASH对象到本地

			String sdPath = Environment.getExternalStorageDirectory() + "/mt/";
			File mt = new File(sdPath);
			if (!mt.exists()) {
				mt.mkdirs();
			}

			SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmssSSS");
			String time = formatter.format(System.currentTimeMillis());

			String fileName = "crash-" + time + ".txt";
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(sdPath + fileName);

				// A null message throws here; the catch below logs it, and the finally block still
				// closes the stream.
				fos.write(e.getMessage().getBytes());
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.e("driver", "an error occured while writing file...", ex);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}

		}else{
			Toast.makeText(context, "获取存储失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Static, so it has no context and shows no toast; when storage is not mounted it writes
	 * nothing.
	 */
	public static void saveOrderFile(String errorLog) {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			FileWriter writer = null;
			String sdPath = Environment.getExternalStorageDirectory() + "/mt/";
			File mt = new File(sdPath);
			if (!mt.exists()) {
				mt.mkdirs();
			}
			
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String time = formatter.format(System.currentTimeMillis());
			StringBuilder builder = new StringBuilder();
			// Each entry is a newline, a yyyyMMddHHmmssSSS timestamp, another newline, then the
			// text.
			builder.append("\n");
			builder.append(time);
			builder.append("\n");
			builder.append(errorLog);

			try {
				// true opens order.txt in append mode, so earlier entries are kept.
				writer = new FileWriter(sdPath + "order.txt", true);
				writer.write(builder.toString());
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("driver", "an error occured while writing file...", e);
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
						Log.e("writer", "an error occured while writing file...",
								e);
					}
				}
			}
		}
	}

	/**
	 * Reads the city.txt asset on a background thread and parses it as a JSON array of ProBean. IO
	 * errors are only printed.
	 */
	public void initData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream in = null;
				try {
					in = context.getAssets().open("city.txt");
					// Adding "\n" means content is never empty when it reaches the check below.
					String content = readDataFromInputStream(in) + "\n";
					if (!TextUtils.isEmpty(content)) {
						Gson gson = new Gson();
						List<ProBean> proList = gson.fromJson(content,
								new TypeToken<List<ProBean>>() {
								}.getType());
						if (proList != null && !proList.isEmpty()) {
						}
					}
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Decodes the whole stream as GBK one char at a time and returns that text. The 64-byte UTF-8
	 * loop further down runs only if GBK is unsupported or a read fails.
	 */
	private static String readDataFromInputStream(InputStream fis) {
		BufferedInputStream bis = new BufferedInputStream(fis);
		String fileContent = "";
		try {
			InputStreamReader isr = new InputStreamReader(fis, "gbk");
			try {
				int ch = 0;
				while ((ch = isr.read()) != -1) {
					fileContent += (char) ch;
				}
				return fileContent;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		fileContent = "";
		byte[] buffer = new byte[64];
		int hasRead = 0;
		String temp = "";
		while (true) {
			try {
				hasRead = bis.read(buffer);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (hasRead == -1) {// 读取到末尾
				break;
			}
			try {
				temp = new String(buffer, 0, hasRead, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// 直接在这里处理数据
			fileContent += temp;
		}
		try {
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fileContent;
	}
	
	/**
	 * Static and volatile, so every CityUtils instance shares one lazily opened database handle.
	 */
	private volatile static DbManager dbManager; 
	/**
	 * Returns the shared handle, opening it on first use from /mt/<package>/Mydb, the file
	 * copyBigDataToSD fills. It returns null if opening fails.
	 */
	private DbManager initDb(){
		if(null==dbManager){
					String pkgName = getPackage().replaceAll("[.]", "");// 包名
					// Uses a fixed directory name when getPackage returns "".
					if(TextUtils.isEmpty(pkgName)){
						pkgName = "comlonhwingpslogger/";
					}
					String path = Environment.getExternalStorageDirectory().getPath() + "/mt/";
					File mt = new File(path);
					if (!mt.exists()) {
						mt.mkdirs();
					}
					path = path + pkgName + "/";
					mt = new File(path);
					if (!mt.exists()) {
						mt.mkdirs();
					}
					DbManager.DaoConfig daoConfig = new DbManager.DaoConfig(); 
					// The version is fixed at 1, and the upgrade listener does nothing on a
					// version change.
					daoConfig.setDbVersion(1);
					daoConfig.setDbDir(mt);
					daoConfig.setDbName("Mydb");
					daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
						@Override
						public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
							System.err.print("");
						}
					});
					try{
						// On failure dbManager stays null, and saveData then saves nothing.
						dbManager = x.getDb(daoConfig);
					}catch(Throwable e){
						System.err.print("");
					}
		}
		return dbManager;
	}
	
	/**
	 * Returns a raw cursor that the caller must close, or null when no database is open or the
	 * query fails.
	 */
	private Cursor getData(String sql){
		if (dbManager!=null) {
			try {
				dbManager.selector(ProBean.class).findAll();
				return dbManager.execQuery(sql);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}else{
			initDb();
			if (dbManager!=null) {
				try {
					return dbManager.execQuery(sql);
				} catch (DbException e) {
					// After logging to a crash file, it deletes the whole package directory. With
					// Mydb gone, the next copyBigDataToSD copies a fresh file from the assets.
					saveCrashInfo2File(e);
					String pkgName = getPackage().replaceAll("[.]", "");// 包名
					if(TextUtils.isEmpty(pkgName)){
						pkgName = "comlonhwingpslogger/";
					}
					String path = Environment.getExternalStorageDirectory().getPath() + "/mt/";
					path = path + pkgName + "/";
					File mt = new File(path);
					if (mt.exists()) {
						deleteFile(mt);
					}
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Opens the database if needed and passes obj to xUtils saveOrUpdate. It returns quietly when
	 * no database could be opened.
	 */
	public void saveData(Object obj){
		DbManager initDb = initDb();
		if (initDb == null) return;
		try {
			initDb.saveOrUpdate(obj);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes depth first: children go before their directory, because File.delete fails on a
	 * directory that is not empty.
	 */
	private void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				this.deleteFile(files[i]);
			}
			file.delete();
		} else {
			if (file.exists()) {
				file.delete();
			}
		}
	}
	
	/**
	 * Each T_Province row becomes a ProBean whose label is ProName and whose value is ProSort. It
	 * returns an empty list when getData gives null.
	 */
	public List<ProBean> getPros(){
		List<ProBean> pros = new ArrayList<>();
		Cursor data = getData("SELECT * from T_Province");
		if (data!=null) {
			while (data.moveToNext()) {
				String ProName = data.getString(data.getColumnIndex("ProName"));
				String ProSort = data.getString(data.getColumnIndex("ProSort"));
				ProBean proBean = new ProBean();
				proBean.setLabel(ProName);
				proBean.setValue(ProSort);
				pros.add(proBean);
			}
			data.close();
		}
		return pros;
	}
	
	public List<CityBean> getCitys(String proId){
		List<CityBean> citys = new ArrayList<>();
		// 转义单引号，避免拼接进SQL语句时被注入
		Cursor data = getData("SELECT * from T_City where ProID='"+String.valueOf(proId).replace("'", "''")+"'");
		if (data!=null) {
			while (data.moveToNext()) {
				String CityName = data.getString(data.getColumnIndex("CityName"));
				String CitySort = data.getString(data.getColumnIndex("CitySort"));
				CityBean cityBean = new CityBean();
				cityBean.setLabel(CityName);
				cityBean.setValue(CitySort);
				citys.add(cityBean);
			}
			data.close();
		}
		return citys;
	}
	
	/**
	 * Only the label (ZoneName) is set on each ZoneBean; the value stays unset.
	 */
	public List<ZoneBean> getZones(String cityId){
		List<ZoneBean> zones = new ArrayList<>();
		// 转义单引号，避免拼接进SQL语句时被注入
		Cursor data = getData("SELECT * from T_Zone where CityID='"+String.valueOf(cityId).replace("'", "''")+"'");
		if (data!=null) {
			while (data.moveToNext()) {
				String ZoneName = data.getString(data.getColumnIndex("ZoneName"));
				ZoneBean zoneBean = new ZoneBean();
				zoneBean.setLabel(ZoneName);
				zones.add(zoneBean);
			}
			data.close();
		}
		return zones;
	}

	/**
	 * Type codes: "1" intercity, "2" shunt, "3" the code tested by isMuang, "4" chartered, "5"
	 * air. Each is* scans the whole list and returns true if any element matches. Null elements
	 * never match, but a null list throws.
	 */
	public static boolean isIntercity(List<String> types){
		boolean isIntercity = false;
		for(String type:types){
			if("1".equals(type)){//是否包含城际出行
				isIntercity = true;
			}
		}
		return isIntercity;
	}

	public static boolean isShunt(List<String> types){
		boolean isShunt = false;
		for(String type:types){
			if("2".equals(type)){//是否包含分流出行
				isShunt = true;
			}
		}
		return isShunt;
	}

	public static boolean isMuang(List<String> types){
		boolean isMuang = false;
		for(String type:types){
			if("3".equals(type)){//是否包含漫城
				isMuang = true;
			}
		}
		return isMuang;
	}

	public static boolean isChartered(List<String> types){
		boolean isChartered = false;
		for(String type:types){
			if("4".equals(type)){//是否包含包车
				isChartered = true;
			}
		}
		return isChartered;
	}

	public static boolean isAir(List<String> types){
		boolean isAir = false;
		for(String type:types){
			if("5".equals(type)){//是否包含空港
				isAir = true;
			}
		}
		return isAir;
	}

	/**
	 * Returns "" if getPackageName throws, for example when context is null.
	 */
	private String getPackage(){
		String pkgName = "";
		try {
			pkgName = context.getPackageName();
		} catch (Exception e) {
		}
		return pkgName;
	}
}
