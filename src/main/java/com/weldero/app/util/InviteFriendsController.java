/*
 * Supplies the invite-channel rows shown by InviteFriendsFragment and acts on taps in that list.
 * getInviteRowList builds one icon row for each enabled InviteAction. onItemClick matches the
 * tapped row by its title resource, reports the tap with the invite source read from the
 * fragment's arguments, then opens an email chooser, the messaging app or a tweet URL. Message
 * texts come from the inherited dataManager's invite messages. A launch with no matching activity
 * ends in a toast instead of a crash.
 */
package com.weldero.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.weldero.api.v2.model.invite.InviteMessages;
import com.weldero.app.R;
import com.weldero.app.analytics.MixpanelUtil;
import com.weldero.app.core.adapter.IconListAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.request.fragment.InviteFriendsFragment;
import com.weldero.data.model.DbUserDetailModel;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsController extends SrFragmentController<InviteFriendsFragment> implements
		AdapterView.OnItemClickListener {

	/**
	 * The key of each action is shown in the toast when no activity can take the invite, e.g. "No
	 * activity found to send SMS".
	 */
	public static enum InviteAction {
		EMAIL(
				"Email"),
		SMS(
				"SMS"),
		TWEET(
				"Tweet");

		private String key;

		private InviteAction(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * Each key is the string a caller stores under ARG_INVITE_SOURCE in the fragment arguments.
	 */
	public enum InviteSource {
		MENU(
				"menu"),
		USER_LIST(
				"user_list"),
		WIZARD(
				"wizard"),
		UNKNOWN(
				"unknown");

		private String key;

		private InviteSource(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		/**
		 * Linear match on the key, e.g. "wizard" gives WIZARD, while an unmatched key such as
		 * "settings" gives null rather than UNKNOWN.
		 */
		public static InviteSource sourceFromKey(String inviteSourceKey) {
			for (InviteSource source : InviteSource.values()) {
				if (inviteSourceKey.equals(source.getKey())) return source;
			}

			return null;
		}
	}

	private static final AndroidLogger Log = AndroidLogger
			.get(InviteFriendsController.class);

	/**
	 * Key in the fragment's arguments Bundle that getInviteSource reads the InviteSource key from.
	 */
	public static final String ARG_INVITE_SOURCE = "invite_source";

	private Boolean loaded = false;

	public InviteFriendsController(InviteFriendsFragment fragment) {
		super(fragment);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are told apart by title string resource, so these cases must use the same ids that
		// getInviteRowList puts in the rows. A row with any other title does nothing.
		IconListAdapter.IconRow row = (IconListAdapter.IconRow) parent.getItemAtPosition(position);
		InviteSource source = getInviteSource();
		switch (row.getTitleRes()) {
			case R.string.invite_friend_email:
				try {
					// The analytics event is sent before the launch, so it is recorded even when
					// the launch then fails with ActivityNotFoundException.
					MixpanelUtil.onInvite(source, InviteAction.EMAIL);
					// Email starts its own chooser instead of returning an Intent like the SMS and
					// tweet branches.
					startCreateEmailIntent(getActivity());
				} catch (ActivityNotFoundException a) {
					onActivityNotFound(a, InviteAction.EMAIL.getKey());
				}

				break;
			case R.string.invite_friend_sms:
				try {
					MixpanelUtil.onInvite(source, InviteAction.SMS);
					Intent intent = createSmsIntent(getActivity());
					getActivity().startActivity(intent);
				} catch (ActivityNotFoundException a) {
					onActivityNotFound(a, InviteAction.SMS.getKey());
				}

				break;
			case R.string.invite_friend_tweet:
				try {
					MixpanelUtil.onInvite(source, InviteAction.TWEET);
					Intent intent = createTweetIntent(getActivity());
					getActivity().startActivity(intent);
				} catch (ActivityNotFoundException a) {
					onActivityNotFound(a, InviteAction.TWEET.getKey());
				}

				break;
		}
	}

	/**
	 * Only a long toast naming the action type is shown; the exception itself is not logged.
	 */
	private void onActivityNotFound(ActivityNotFoundException a, String type) {
		Toast.makeText(getActivity(),
				"No activity found to send " + type,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Fills the invite_email_body format string with the app link as the first argument and the
	 * user name as the second, so the resource's placeholders must follow that order.
	 */
	private String getBody(Context context) {
		String body = context.getString(R.string.invite_email_body);
		return String.format(body, getAppLink(context), getUserName());
	}

	/**
	 * Opens a new DAO session on every call and uses "WeldeRo User" when no record for the current
	 * user is stored.
	 */
	private String getUserName() {
		DbUserDetailModel me = DbUserDetailModel.loadMe(daoMaster.newSession());
		return (me == null) ? "WeldeRo User" : me.getName();
	}

	private String getSubject(Context context) {
		return context.getString(R.string.invite_email_subject);
	}

	private String getAppLink(Context context) {
		return context.getString(R.string.invite_app_link);
	}

	/**
	 * Rows follow the declaration order of InviteAction and skip disabled actions, e.g. a device
	 * with no SMS handler gets only the email and tweet rows.
	 */
	public List<IconListAdapter.IconRow> getInviteRowList() {
		List<IconListAdapter.IconRow> iconRowList = new ArrayList<>();
		for (InviteAction action : InviteAction.values()) {
			if (isActionEnabled(action)) {
				switch (action) {
					case EMAIL:
						iconRowList.add(new IconListAdapter.IconRow(
								R.string.invite_friend_email,
								R.drawable.invite_friends_ic_email));
						break;
					case SMS:
						iconRowList.add(new IconListAdapter.IconRow(
								R.string.invite_friend_sms,
								R.drawable.invite_friends_ic_text));
						break;
					case TWEET:
						iconRowList.add(new IconListAdapter.IconRow(
								R.string.invite_friend_tweet,
								R.drawable.invite_friends_ic_tweet));
						break;
				}
			}
		}
		return iconRowList;
	}

	/**
	 * Email and tweet are always listed. Only SMS is checked against what the device can resolve.
	 */
	private boolean isActionEnabled(InviteAction action) {
		switch (action) {
			case EMAIL:
				return true;
			case SMS:
				// The full SMS intent is built just for the check, which also reads the SMS invite
				// message from dataManager.
				return isIntentAvailable(getContext(),
						createSmsIntent(getActivity()));
			case TWEET:
				return true;
			default:
				return false;
		}
	}

	public static boolean isIntentAvailable(Context ctx, Intent intent) {
		final PackageManager packageManager = ctx.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// MATCH_DEFAULT_ONLY limits the query to activities that accept implicit intents with
		// CATEGORY_DEFAULT, the same ones startActivity can reach.
		return list.size() > 0;
	}

	/**
	 * Reads the subject and body of the EMAIL invite message, then shows a chooser limited by the
	 * message/rfc822 type to mail handlers, with the body passed as HTML text. A null anywhere in
	 * the lookup chain is caught and logged, and no chooser appears.
	 */
	public void startCreateEmailIntent(Activity activity)
			throws ActivityNotFoundException {
		if (dataManager == null) Log.wtf("dataManager should not be null");

		try {
			String body = dataManager.getInviteMessagesManager()
					.getInviteMessages()
					.getInviteMessageForType(InviteMessages.Type.EMAIL)
					.getMessage();
			String subject = dataManager.getInviteMessagesManager()
					.getInviteMessages()
					.getInviteMessageForType(InviteMessages.Type.EMAIL)
					.getSubject();

			ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
			builder.setType("message/rfc822");
			builder.setSubject(subject);
			builder.setHtmlText(body);
			builder.startChooser();
		} catch (NullPointerException e) {
			Log.wtf(e, "Null pointer on create email");
		}
	}

	public Intent createSmsIntent(Activity activity)
			throws ActivityNotFoundException {
		if (dataManager == null) Log.wtf("dataManager should not be null");
		if (dataManager.getInviteMessagesManager() == null)
			Log.wtf("invite messages manager should not be null");
		if (dataManager.getInviteMessagesManager().getInviteMessages() == null)
			Log.wtf("get invite messages should not be null");

		String body;
		if (dataManager.getInviteMessagesManager().getInviteMessages()
				.getInviteMessageForType(InviteMessages.Type.SMS)
				.getMessage() != null)
			body = dataManager.getInviteMessagesManager().getInviteMessages()
					.getInviteMessageForType(InviteMessages.Type.SMS)
					.getMessage();
		else {
			body = "";
			Log.wtf("type sms message should not be null");
		}

		// ACTION_VIEW with the mms-sms type and an "sms_body" extra opens the messaging app with
		// the text filled in and no recipient. When the SMS message is missing, the body is an
		// empty string.
		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.putExtra("sms_body", body);
		sendIntent.setType("vnd.android-dir/mms-sms");
		return sendIntent;
	}

	private Intent createTweetIntent(Context context)
			throws ActivityNotFoundException {
		if (dataManager == null) Log.wtf("dataManager should not be null");

		String body = dataManager.getInviteMessagesManager().getInviteMessages()
				.getInviteMessageForType(InviteMessages.Type.TWITTER)
				.getMessage();

		// The TWITTER message is appended as the text parameter of the tweet URL, and the
		// resulting VIEW intent goes to whatever handles that URL.
		String url = "http://www.twitter.com/intent/tweet?text=" + body;
		Intent i = new Intent(Intent.ACTION_VIEW);

		i.setData(Uri.parse(url));
		return i;
	}

	/**
	 * Returns null when there are no arguments, when the key is absent, or when its value matches
	 * no InviteSource. That null is passed on to MixpanelUtil as is.
	 */
	public InviteSource getInviteSource() {
		InviteSource source = null;
		Bundle args = getFragment().getArguments();
		if (args != null && args.containsKey(ARG_INVITE_SOURCE)) {
			String inviteSourceKey = args.getString(ARG_INVITE_SOURCE);
			source = InviteSource.sourceFromKey(inviteSourceKey);
		}
		return source;
	}
}
