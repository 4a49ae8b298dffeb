/*
 * Keeps an in-memory list of installed packages, newest install first, and updates it from
 * package-added and package-removed broadcasts. The constructor loads the list through ae and
 * registers a PackageChangeReceiver, which calls onPackageChanged for each broadcast. A removal
 * drops the matching entry. An addition is looked up in the PackageManager and placed at the
 * front. Both then notify the listener, if one is set. The receiver stays registered on the given
 * context until unregisterReceiver runs.
 */
package com.velraNix.log;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ab.f.ae;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListManager
{
	static final String TAG = AppListManager.class.getSimpleName();

	private List<AppInfo> apps = new ArrayList<AppInfo>();

	private AppListListener listener = null;
    
	private Context context = null;
	
	private BroadcastReceiver receiver = new PackageChangeReceiver(this);

	public interface AppListListener
	{
		/**
		 * det is true for a removal and false for an addition; packageName has any package: prefix
		 * already removed.
		 */
		void onChanged(Boolean det, String packageName);
	}

	public AppListManager(Context context)
	{
		this.context = context;

		reload();
		
		registerReceiver();
	}
	
	public void reload()
	{
		// The list from ae is sorted in place and apps is rebuilt from scratch, so a reload
		// discards values such as selected that were set on earlier AppInfo objects.
		List<PackageInfo> list=ae.a().c(context);
		// 对程序列表进行排序
		Collections.sort(list, new InstallTimeComparator());		
		apps.clear();
		for(int i=0;i<list.size();i++)
		{
			apps.add(new AppInfo(list.get(i), context));
		}
	}
	
	private void registerReceiver()
	{
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		intentFilter.addDataScheme("package");

		context.registerReceiver(receiver, intentFilter);
	}
	
	public void unregisterReceiver()
	{
		// Clearing receiver makes a second call do nothing, because unregistering a receiver that
		// is no longer registered throws IllegalArgumentException.
		if (receiver != null)
		{
			context.unregisterReceiver(receiver);
			receiver=null;
		}
	}

	final void onPackageChanged(boolean det, String packagename)
	{		
		// A data string of the form package:name becomes just name; a string without that prefix
		// is kept whole.
		String pName = packagename.substring(packagename.contains("package:") ? "package:".length() : 0, packagename.length());
		if ( det )
		{
			for (AppInfo info : apps)
			{
				if (pName.equals(info.getPackageName()))
				{
					// The break right after remove means the for-each iterator never advances past
					// the change, and only the first matching entry is removed.
					apps.remove(info);
					if (listener != null)
					{
						listener.onChanged(false, pName);
					}
					break;
				}
			}
		}
		else
		{
			try
			{
				// If the package cannot be found when this runs, the exception is printed and both
				// the list and the listener are left untouched.
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pName, 0);
				AppInfo info=new AppInfo(packageInfo, context);
				// New installs go to index 0, which keeps the newest-first order that reload
				// produces.
				apps.add(0, info);
				if (listener != null)
				{
					listener.onChanged(true, pName);
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void setListener(AppListListener listener)
	{
		this.listener = listener;
	}

	public List<AppInfo> getApps()
	{
		// Returns the live list rather than a copy, so callers see later broadcast updates and can
		// also change the list.
		return apps;
	}

	// 排序函数
	@SuppressLint("NewApi")
	public class InstallTimeComparator implements Comparator
	{
		/**
		 * The Comparator is raw, so these casts assume every element being sorted is a
		 * PackageInfo.
		 */
		@Override
		public int compare(Object lhs, Object rhs)
		{
			PackageInfo obj1 = (PackageInfo) lhs;
			PackageInfo obj2 = (PackageInfo) rhs;
			// The install times are compared directly, newest first, so large gaps keep the
			// right sign.
			return Long.compare(obj2.firstInstallTime, obj1.firstInstallTime);
		}
	}
	
	/**
	 * Only the label, package name, version code and icon are filled from the PackageInfo; the
	 * other fields keep their defaults until a setter is called.
	 */
	public class AppInfo
	{
		private String label = "";
		private String packageName = "";
		private int versionCode = 0;
		private Drawable icon = null;
		private String category = "";
		private int flags = 0;
		private String sourceDir = "";
		private String dataDir = "";
		private String size = "0";
		private boolean selected = false;

		public AppInfo(PackageInfo pi, Context ctx)
		{
			// The label is converted to String, since loadLabel may return another CharSequence type.
			this.label = String.valueOf(pi.applicationInfo.loadLabel(ctx.getPackageManager()));
            // Trimmed like the broadcast data string, so the equals lookup in onPackageChanged can
            // match.
            this.packageName = pi.packageName.trim();
            this.versionCode = pi.versionCode;
            // The icon is loaded for every package during reload, so the cost of a reload grows
            // with the number of installed packages.
            this.icon = pi.applicationInfo.loadIcon(ctx.getPackageManager());
		}

		public boolean isSelected()
		{
			return selected;
		}

		public void setSelected(boolean selected)
		{
			this.selected = selected;
		}

		public String getSourceDir()
		{
			return sourceDir;
		}

		public void setSourceDir(String sourceDir)
		{
			this.sourceDir = sourceDir;
		}

		public String getDataDir()
		{
			return dataDir;
		}

		public void setDataDir(String dataDir)
		{
			this.dataDir = dataDir;
		}

		public String getSize()
		{
			return size;
		}

		public void setSize(String size)
		{
			this.size = size;
		}


		public int getFlags()
		{
			return flags;
		}

		public void setFlags(int flags)
		{
			this.flags = flags;
		}

		public String getCategory()
		{
			return category;
		}

		public void setCategory(String category)
		{
			this.category = category;
		}

		public String getLabel()
		{
			return label;
		}

		public void setLabel(String label)
		{
			this.label = label;
		}

		public String getPackageName()
		{
			return packageName;
		}

		public void setPackageName(String packageName)
		{
			this.packageName = packageName;
		}

		public int getVersionCode()
		{
			return versionCode;
		}

		public void setVersionCode(int versionCode)
		{
			this.versionCode = versionCode;
		}

		public Drawable getIcon()
		{
			return icon;
		}

		public void setIcon(Drawable icon)
		{
			this.icon = icon;
		}
	}
}
