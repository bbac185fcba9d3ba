/*
 * A Gson TypeToken subclass that captures the generic type List<P1Info>. Gson can read this type
 * at runtime to deserialize a JSON array into P1Info objects.
 */
package mobi.welvoria.apps.android.adage.cdb.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.adage.po.location.P1Info;

/**
 * Type token for a list of P1Info.
 * 
 */
final class P1InfoListType extends TypeToken<List<P1Info>> {

	final FeedbackFragment owner;

	P1InfoListType(FeedbackFragment owner) {
		this.owner = owner;
	}
}
