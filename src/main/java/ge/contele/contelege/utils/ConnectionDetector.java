/*
 * Checks network connectivity, offers a dialog to turn on mobile data, and tries to switch mobile
 * data on through reflection. isConnectingToInternet comes in instance and static forms. Both scan
 * every network the ConnectivityManager reports and succeed on the first one in the CONNECTED
 * state. showNoConnectionDialog routes the user's answer to a ConnectionSettingsCallback. Its
 * one-argument form supplies a callback whose accept calls setMobileDataEnabled.
 */
package ge.contele.contelege.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context){
		this._context = context;
	}

	/**
	 * Returns false when the context is null, the service is missing, or no network is connected.
	 */
	public boolean isConnectingToInternet(){
		if (_context == null)
		{
			return false;
		}
		ConnectivityManager connectivity = (ConnectivityManager)
                _context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null)
		{
			NetworkInfo[] events = connectivity.getAllNetworkInfo();
			if (events != null)
			{
				for (int idx=0; idx < events.length; idx++) {
					if (events[idx].getState() == NetworkInfo.State.CONNECTED) {
						//  now this proves that the device is connected to internet
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isConnectingToInternet(Context context){
		if (context == null)
		{
			return false;
		}
		ConnectivityManager connectivity = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null)
		{
			NetworkInfo[] events = connectivity.getAllNetworkInfo();
			if (events != null)
			{
				for (int idx=0; idx < events.length; idx++) {
					if (events[idx].getState() == NetworkInfo.State.CONNECTED) {
						//  now this proves that the device is connected to internet
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Blocks on a DNS lookup of a fixed host. An InetAddress never equals a String, so any
	 * successful resolution returns true and only an unknown host returns false.
	 */
	static public boolean isInternetAvailable() {
		try {
			InetAddress ipAddr = InetAddress.getByName("www.google.com");
			return !ipAddr.equals("");

		} catch (UnknownHostException e) {
			return false;
		}
	}

	/**
	 * Default callback: Yes tries to enable mobile data, and No does nothing.
	 */
	public static void showNoConnectionDialog(final Activity ctx) {
		showNoConnectionDialog(ctx, new ConnectionSettingsCallback() {
			@Override
			public void accept(Activity ctx) {
				ConnectionDetector.setMobileDataEnabled(ctx, true);
			}

			@Override
			public void cancel(Activity ctx) {
				// Nothing!
			}
		});
	}

	/**
	 * Back and outside touches cannot dismiss the dialog; the negative button and any cancel both
	 * lead to callback.cancel.
	 */
	public static void showNoConnectionDialog(final Activity ctx, final ConnectionSettingsCallback callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setCancelable(false);
		builder.setMessage("Você não está conectado com a internet. Deseja conectar-se?");
		builder.setTitle("Sem conexão");
		builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.accept(ctx);
			}
		});
		builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				callback.cancel(ctx);
			}
		});

		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				callback.cancel(ctx);
			}
		});

		builder.show();
	}

    /**
     * Makes two reflective attempts: first the public method on the runtime class, then the
     * declared method made accessible. Each failure is printed and swallowed, so both attempts may
     * run and the caller learns nothing of the outcome.
     */
    public static void setMobileDataEnabled(Context context, boolean enabled) {

		Log.v("setMobileDataEnabled", "Started");

		try {
			ConnectivityManager dataManager;
			dataManager  = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Method dataMtd = dataManager.getClass().getMethod("setMobileDataEnabled", boolean.class);

			Log.v("setMobileDataEnabled", "invoking");
			dataMtd.invoke(dataManager, enabled);
			Log.v("setMobileDataEnabled", "invoked");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			final ConnectivityManager conman = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			final Method m1 = ConnectivityManager.class.getDeclaredMethod(
					"setMobileDataEnabled", boolean.class);
			m1.setAccessible(true);

				m1.invoke(conman, enabled);


		} catch (final Exception e) {

			e.printStackTrace();

		}
	}
}
