/*
 * Callback interface that LocationFetchTask calls once a location has been obtained.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

interface LocationCallback
{
	
    public abstract void onLocationReady();
}
