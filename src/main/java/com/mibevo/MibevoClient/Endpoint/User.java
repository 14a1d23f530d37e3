/*
 * Java face of a native user session: each instance holds a long handle, and every private native
 * method except constructNative takes a handle as its first argument; constructNative instead
 * takes an Endpoint and returns the new handle. destroy and finalize release the native object the
 * same way as in Room, zeroing the handle so the release happens once. The natives cover contacts
 * and presence, room creation and search, the login variants, transport and proxy settings, and
 * listener registration.
 */
package com.mibevo.MibevoClient.Endpoint;

import com.mibevo.MibevoClient.ScheduleInfo;
import com.mibevo.MibevoClient.model.UserStats;

import java.util.ArrayList;

public class User
{
	/**
	 * A handle of 0 skips destructNative, and resetting it to 0 afterwards lets finalize run
	 * destroy again without a second release.
	 */
	protected void destroy()
	{
		if (this.handle != 0) destructNative(this.handle);
		this.handle = 0;
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		// super.finalize runs in the finally block even when the native release throws.
		try
		{
			this.destroy();
		}
		finally
		{
			super.finalize();
		}
	}
	
	/**
	 * The only native that takes no handle: it builds and returns the handle from an Endpoint
	 * object, while getEndpointNative at the end of the list returns an Endpoint back.
	 */
	private native long constructNative(Endpoint endpoint);
	private native long constructCopyNative(long handle);
	private native void destructNative(long handle);
	private native String getIdNative(long handle);
	private native boolean setDisplayNameNative(long handle, String displayName);
	private native boolean getContactNative(long handle, String id);
	private native boolean addRosterContactNative(long handleUser, String userId);
	private native boolean removeRosterContactNative(long handleUser, String userId);
	/**
	 * Takes a caller's Contact list alongside its boolean result, the only roster call here with
	 * an output object.
	 */
	private native boolean getCurrentRosterNative(long handleUser, ArrayList<Contact> list);
	private native boolean updatePresenceNative(long handleUser, Contact.PresenceState presence, String statusMessage);
	private native boolean allowSubscriberNative(long handle, String contactId);
	private native boolean blockSubscriberNative(long handle, String contactId);
	private native boolean createScheduledRoomNative(long handle, ScheduleInfo scheduleInfo, String name);
	private native boolean createCallNative(long handle, String roomUrl, String pin);
	/**
	 * The room and user searches share the query, limit, offset argument order; the advanced forms
	 * take search lists, then a searchMode string, then limit and offset.
	 */
	private native boolean searchRoomsNative(long handle, String query, int limit, int offset);
	private native boolean searchRoomsWithOwnerNative(long handle, String query, int limit, int offset);
	private native boolean searchRoomsWithSubjectNative(long handle, String query, int limit, int offset);
	private native boolean searchRoomsWithNameNative(long handle, String query, int limit, int offset);
	private native boolean advancedSearchRoomsNative(long handleUser, ArrayList<Object> nameQueries, ArrayList<Object> participantSearches, ArrayList<String> ids, String searchMode, int limit, int offset);
	private native boolean advancedSearchUsersNative(long handleUser, ArrayList<Object> quries, ArrayList<String> contactIds, String searchMode, int limit, int offset);
	private native boolean getFavoriteRoomsNative(long handleUser, int limit, int offset);
	private native boolean getRecentRoomsNative(long handleUser, int limit, int offset);
	private native boolean getStatsNative(long handle, UserStats stats);
	private native boolean createTopicRoomNative(long handleUser, String topic, String searchKey, String searchValue);
	private native boolean searchTopicRoomsNative(long handleUser, String topic, int limit, int offset);
	private native boolean searchConversationRoomsNative(long handle, String userId, int limit, int offset);
	private native boolean getConversationRoomNative(long handle, ArrayList<String> ids, String conversationId);
	private native boolean createRoomWithIdNative(long handle, String id, String name);
	private native boolean createRoomFromIdNative(long handle, String id, String name);
	private native boolean createRoomFromKeyNative(long handle, String key, String name);
	private native boolean getAuthTypesNative(long handle, String url, int timeout, String data);
	/**
	 * The login variants share a trailing int timeout and String id but order their other strings
	 * differently: loginNative takes key, provisionToken, userName; loginWithTenantTokenNative
	 * puts token before provisionToken; the access and refresh token forms put provisionToken
	 * first. Since these are all Strings, a swapped argument still compiles.
	 */
	private native boolean loginWithCACNative(long handle, String provisionToken, String username, int timeout, String id);
	private native boolean loginWithSAMLNative(long handle, String provisionToken, String username, int timeout, String id);
	private native boolean loginWithTenantTokenNative(long handle, String token, String provisionToken, int timeout, String id);
	private native boolean loginNative(long handle, String key, String provisionToken, String userName, int timeout, String id);
	private native boolean loginAsGuestNative(long handle, String key, String provisionToken, String userName, int timeout, String id);
	private native boolean loginWithAccessTokenNative(long handle, String provisionToken, String token, int timeout, String id);
	private native boolean logoutNative(long handle);
	private native boolean loginWithRefreshTokenNative(long handle, String provisionToken, String token, int timeout, String id);
	private native boolean getPasswordResetUrlNative(long handle);
	private native boolean invalidateTokenOnLogoutNative(long handle, boolean bInvalidateToken);
	/**
	 * The transport flags, CA paths and proxy settings are void setters, so no success value comes
	 * back; getWebProxyAddressNative is the only getter among them.
	 */
	private native void setCANative(long handle, String caCert, String caCertDir, String crlRegex);
	private native void setTCPTransportNative(long handle, boolean tcp);
	private native void setUDPTransportNative(long handle, boolean udp);
	private native void setWebProxyTransportNative(long handle, boolean http);
	private native void setWebProxyAddressCredentialsNative(long handle, String address, String username, String password);
	private native String getWebProxyAddressNative(long handle);
	/**
	 * Takes the address and port separately, unlike setWebProxyAddressCredentialsNative, which
	 * pairs the address with a username and password.
	 */
	private native void setWebProxyTransportAddressNative(long handle, String address, int port);
	private native boolean pauseUpdateNotificationNative(long handle, boolean pause);
	private native boolean createTestCallRoomNative(long handle, String name);
	/**
	 * Four register/unregister listener pairs, each taking only the handle.
	 */
	private native boolean registerCallEventListenerNative(long handle);
	private native boolean unregisterCallEventListenerNative(long handle);
	private native boolean registerContactEventListenerNative(long handle);
	private native boolean unregisterContactEventListenerNative(long handle);
	private native boolean registerRoomEventListenerNative(long handle);
	private native boolean unregisterRoomEventListenerNative(long handle);
	private native boolean registerLicenseEventListenerNative(long handle);
	private native boolean unregisterLicenseEventListenerNative(long handle);
	private native boolean searchUsersNative(long handle, String query, int limit, int offset);
	private native Endpoint getEndpointNative(long handle);
	
	// Pointer to the native user object, 0 once destroyed
	private long handle;

}
