/*
 * Java face of a native room: each instance holds a long handle, and every private native method
 * takes a handle as its first argument, so all room work is done in native code against that
 * pointer. destroy releases the native object once and zeroes the handle, and finalize calls
 * destroy so the release also happens at garbage collection. Nested types carry room data by
 * value: RoleAuthorization and RoomProperties, with ProfileControls inside it, compare field by
 * field. The enums name the roles, show-throttle modes, profile control modes and room types used
 * by these types and by the native calls.
 */
package com.mibevo.MibevoClient.Endpoint;

import com.mibevo.MibevoClient.Device.LocalCamera;
import com.mibevo.MibevoClient.Device.LocalMicrophone;
import com.mibevo.MibevoClient.Device.LocalMonitor;
import com.mibevo.MibevoClient.Device.LocalRenderer;
import com.mibevo.MibevoClient.Device.LocalSpeaker;
import com.mibevo.MibevoClient.Device.LocalWindowShare;
import com.mibevo.MibevoClient.Device.VirtualVideoSource;
import com.mibevo.MibevoClient.Device.VirtualWindowShare;
import com.mibevo.MibevoClient.ScheduleInfo;
import com.mibevo.MibevoClient.model.RoomStats;

import java.util.ArrayList;

public class Room
{
	/**
	 * Zeroing the handle after the native release makes a second call a no-op, so an explicit
	 * destroy followed by finalize never passes the same pointer to destructNative twice; a handle
	 * of 0 skips the native call entirely.
	 */
	protected void destroy()
	{
		if (this.handle != 0) destructNative(this.handle);
		this.handle = 0;
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		// The finally block runs super.finalize even if the native release throws.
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
	 * Non-static inner class, so an instance can only be created through an enclosing Room, for
	 * example room.new RoleAuthorization(). userId must be non-null on the object whose equals is
	 * called, since the comparison calls userId.equals directly.
	 */
	public class RoleAuthorization
	{
		public boolean authorized;
		public String userId;
		public boolean equals(Object obj)
		{
			boolean isEqual = false;
			if (obj instanceof RoleAuthorization)
			{
				RoleAuthorization converted = (RoleAuthorization) obj;
				if (this.authorized == converted.authorized &&
					this.userId.equals(converted.userId))
				{
					isEqual = true;
				}
			}
			return isEqual;
		}
	}
	
	public enum Role
	{
		MIBEVO_ROLE_Moderator, MIBEVO_ROLE_None
	}

	public enum ShowThrottle
	{
		MIBEVO_ROOMSHOWTHROTTLE_NONE, MIBEVO_ROOMSHOWTHROTTLE_TIMED, MIBEVO_ROOMSHOWTHROTTLE_WINDOWSIZE
	}

	public enum ProfileControlMode
	{		
		MIBEVO_ROOMPROFILECONTROLMODE_AlwaysOn,
		MIBEVO_ROOMPROFILECONTROLMODE_AlwaysOff,
		MIBEVO_ROOMPROFILECONTROLMODE_Default
	}	
		
	/**
	 * Non-static inner class of Room; its reference fields start as null, so each one must be set
	 * before equals runs on this object, or the first null one reached throws
	 * NullPointerException.
	 */
	public class RoomProperties
	{
		public ArrayList<String> ownerIds;
		public String key;
		public String pin;
		public String extension;
		public long roomId;
		public boolean locked;
		public boolean passwordProtected;
		public boolean recording;
		public boolean pipEnabled;
		public boolean personalRoom;
		public boolean publicRoom;
		
		/**
		 * Inner class of RoomProperties, so it is created through a properties instance, as in
		 * props.new ProfileControls(). The four mode fields compare by identity, which is exact
		 * for enum constants, while label needs to be non-null.
		 */
		public class ProfileControls
		{
			public ProfileControlMode audioMode;
			public ProfileControlMode videoMode;
			public ProfileControlMode contentMode;
			public String label;
			public ProfileControlMode chatMode;
			
			public boolean equals(Object obj)
			{
				boolean isEqual = false;
				if (obj instanceof ProfileControls)
				{
					ProfileControls converted = (ProfileControls) obj;
					if (this.audioMode == converted.audioMode &&
						this.videoMode == converted.videoMode &&
						this.contentMode == converted.contentMode &&
						this.label.equals(converted.label) &&
						this.chatMode == converted.chatMode)
					{
						isEqual = true;
					}
				}
				return isEqual;
			}
		}
	
		public ProfileControls controls;
		public String url;
		public String description;
		public boolean dynamicParticipant;
		public boolean enabled;
		public boolean recordable;
		public boolean favorite;
		public boolean moderated;
		public boolean chatEnabled;
		public boolean lobbyEnabled;
		public boolean encrypted;
		public String hostName;
		public String subject;
		public int maxVideoSources;
		public ArrayList<String> participants;
		public String name;
		public ArrayList<String> aliases;
		public String ownerName;
		public ArrayList<String> moderatorIds;
		public ArrayList<String> presenterIds;
		public ArrayList<ProfileControls> profiles;
		public String tenantName;
		public ScheduleInfo schedule;
		public String conferenceId;
		
		public boolean equals(Object obj)
		{
			boolean isEqual = false;
			if (obj instanceof RoomProperties)
			{
				RoomProperties converted = (RoomProperties) obj;
				// Compares all 35 fields joined by &&, so the first mismatch stops the chain. List
				// fields are equal only with the same elements in the same order; controls and
				// each profiles entry use ProfileControls.equals, and schedule uses whatever
				// equals ScheduleInfo defines.
				if (this.ownerIds.equals(converted.ownerIds) &&
					this.key.equals(converted.key) &&
					this.pin.equals(converted.pin) &&
					this.extension.equals(converted.extension) &&	
					this.roomId == converted.roomId &&
					this.controls.equals(converted.controls) &&	
					this.url.equals(converted.url) &&
					this.description.equals(converted.description) &&
					this.locked == converted.locked &&
					this.passwordProtected == converted.passwordProtected &&
					this.recording == converted.recording &&
					this.pipEnabled == converted.pipEnabled &&
					this.recordable == converted.recordable &&
					this.personalRoom == converted.personalRoom &&
					this.publicRoom == converted.publicRoom &&
					this.dynamicParticipant == converted.dynamicParticipant &&
					this.enabled == converted.enabled &&
					this.favorite == converted.favorite &&
					this.moderated == converted.moderated &&
					this.chatEnabled == converted.chatEnabled &&
					this.lobbyEnabled == converted.lobbyEnabled &&
					this.encrypted == converted.encrypted &&
					this.hostName.equals(converted.hostName) &&
					this.subject.equals(converted.subject) &&
					this.maxVideoSources == converted.maxVideoSources &&					
					this.participants.equals(converted.participants) &&
					this.name.equals(converted.name) &&
					this.aliases.equals(converted.aliases) &&
					this.ownerName.equals(converted.ownerName) &&
					this.moderatorIds.equals(converted.moderatorIds) &&
					this.presenterIds.equals(converted.presenterIds) &&
					this.profiles.equals(converted.profiles) &&
					this.tenantName.equals(converted.tenantName) &&
					this.schedule.equals(converted.schedule) &&
					this.conferenceId.equals(converted.conferenceId) )					
				{
					isEqual = true;
				}
			}
			return isEqual;
		}	
	}
	
	public enum RoomType
	{
		MIBEVO_ROOMTYPE_Unknown,
		MIBEVO_ROOMTYPE_Conversation,
		MIBEVO_ROOMTYPE_Topic,
		MIBEVO_ROOMTYPE_Scheduled,
		MIBEVO_ROOMTYPE_Personal,
		MIBEVO_ROOMTYPE_TestCall,
		MIBEVO_ROOMTYPE_Legacy
	}
	
	/**
	 * Takes another room's handle and returns a new long handle, unlike the other natives, which
	 * act on an existing one.
	 */
	private native long constructCopyNative(long handleRoom);
	private native void destructNative(long handle);
	private native void deleteNative(long handle);
	private native String getIdNative(long handle);
	private native RoomType getTypeNative(long handle);
	private native boolean setSubjectNative(long handle, String subject);
	private native boolean reportLocalParticipantOnJoinedNative(long handleRoom, boolean bOnJoined);
	/**
	 * Takes two raw handles, the room's and a dynamic room layout's, plus five int position values
	 * passed straight to native code.
	 */
	private native boolean setDynamicGenerationPositionNative(long handleRoom, int x, int y, int z, int top, int left, long handleDynamicRoomLayout);
	private native boolean inviteNative(long handle, String participantId, String brandId);	
	/**
	 * Batch form of inviteNative: a list of participant ids instead of one id, with the same
	 * brandId argument; inviteAllNative drops the id altogether.
	 */
	private native boolean inviteNNative(long handleRoom, ArrayList<String> ids, String brandId);
	private native boolean inviteAllNative(long handleRoom, String brandId);
	private native boolean cancelInviteNative(long handle, String participantID);
	private native boolean enterNative(long handleRoom, String roomPin);
	private native boolean leaveNative(long handle);
	private native boolean bootParticipantNative(long handle, String email, String brandId);
	private native boolean bootAllParticipantsNative(long handle, String brandId);
	private native boolean enableMediaNative(long handleRoom);
	private native boolean disableMediaNative(long handleRoom);
	private native User getUserNative(long handleRoom);
	/**
	 * The silence and revoke calls come in for-all and per-participant forms; the revoke forms
	 * also take a claim flag, and every one of them takes a brandId as its last argument.
	 */
	private native boolean requestAudioSilenceForAllNative(long handle, String brandId);
	private native boolean requestVideoSilenceForAllNative(long handle, String brandId);
	private native boolean requestAudioSilenceForParticipantNative(long handle, String participantId, String brandId);
	private native boolean requestVideoSilenceForParticipantNative(long handle, String participantId, String brandId);
	private native boolean revokeAudioForAllNative(long handle, boolean claimAudio, String brandId);
	private native boolean revokeVideoForAllNative(long handle, boolean claimVideo, String brandId);
	private native boolean revokeAudioForParticipantNative(long handle, String participantId, boolean claimAudio, String brandId);
	private native boolean revokeVideoForParticipantNative(long handle, String participantId, boolean claimVideo, String brandId);
	/**
	 * Role and RoleAuthorization are passed as Java objects; removeRoleChangeAuthorizationNative
	 * needs only the role, and requestRoleChangeNative mirrors the argument list of the set call.
	 */
	private native boolean setRoleChangeAuthorizationNative(long handle, Role role, RoleAuthorization authorization, String brandId);
	private native boolean removeRoleChangeAuthorizationNative(long handle, Role role, String brandId);
	private native boolean requestRoleChangeNative(long handle, Role role, RoleAuthorization authorization, String brandId);
	/**
	 * Returns only a boolean and takes no output object, unlike getStatsNative, which receives a
	 * RoomStats instance.
	 */
	private native boolean getRoomPropertiesNative(long handle);
	private native boolean setRoomPropertiesNative(long handle, RoomProperties properties);
	private native void setFavoriteNative(long handleRoom, boolean bFavorite);
	private native void setMaxSendBitRateNative(long handle, int maxBitRate);
	private native void setMaxReceiveBitRateNative(long handle, int maxBitRate);
	private native boolean getStatsNative(long handle, RoomStats stats);
	private native boolean sendMessageTypingIndicationNative(long handleRoom, ChatMessage.TypingIndication indication);
	private native boolean sendMessageNative(long handleRoom, String message);
	/**
	 * The sequence argument is a long, the same type as ChatMessage.sequence.
	 */
	private native boolean sendMessageAcknowledgedNative(long handleRoom, long sequence);
	private native boolean messageSearchNative(long handleRoom, String query, int limit, int offset);
	/**
	 * Each device attach call pairs with a remove call taking the same device object; each add
	 * takes an enable flag, and the microphone and speaker forms add bRawUnprocessed after it.
	 */
	private native void addVirtualVideoSourceNative(long handle, VirtualVideoSource virtualVideoSource, boolean enable);
	private native void removeVirtualVideoSourceNative(long handle, VirtualVideoSource virtualVideoSource);
	private native void addVirtualWindowShareNative(long handle, VirtualWindowShare virtualWindowShare, boolean enable);
	private native void removeVirtualWindowShareNative(long handle, VirtualWindowShare virtualWindowShare);
	private native void addLocalCameraNative(long handle, LocalCamera localCamera, boolean enable);
	private native void removeLocalCameraNative(long handle, LocalCamera localCamera);
	private native void addLocalMicrophoneNative(long handle, LocalMicrophone localMicrophone, boolean enable, boolean bRawUnprocessed);
	private native void removeLocalMicrophoneNative(long handle, LocalMicrophone localMicrophone);
	private native void addLocalSpeakerNative(long handle, LocalSpeaker localSpeaker, boolean enable, boolean bRawUnprocessed);
	private native void removeLocalSpeakerNative(long handle, LocalSpeaker localSpeaker);
	private native void addLocalWindowShareNative(long handle, LocalWindowShare localWindowShare, boolean enable);
	private native void removeLocalWindowShareNative(long handle, LocalWindowShare localWindowShare);
	private native void addLocalRendererNative(long handle, LocalRenderer localRenderer, boolean enable);
	private native void removeLocalRendererNative(long handle, LocalRenderer localRenderer);
	private native void addLocalMonitorNative(long handle, LocalMonitor localMonitor, boolean enable);
	private native void removeLocalMonitorNative(long handle, LocalMonitor localMonitor);
	/**
	 * Unlike the add calls, this returns a boolean and takes no enable flag.
	 */
	private native boolean setDynamicLocalRendererNative(long handle, LocalRenderer localRenderer);
	/**
	 * These getters are void and take a caller's list, so any selected devices can only come back
	 * through that list object.
	 */
	private native void getSelectedLocalCamerasNative(long handle, ArrayList<LocalCamera> list);
	private native void getSelectedLocalMicrophonesNative(long handle, ArrayList<LocalMicrophone> list);
	private native void getSelectedLocalSpeakersNative(long handle, ArrayList<LocalSpeaker> list);
	private native void getSelectedLocalWindowSharesNative(long handle, ArrayList<LocalWindowShare> list);
	private native void getSelectedLocalRenderersNative(long handle, ArrayList<LocalRenderer> list);
	private native void getSelectedLocalMonitorsNative(long handle, ArrayList<LocalMonitor> list);
	private native boolean setMaxVideoSourcesNative(long handle, int maxVideoSources);
	private native boolean setMaxAudioSourcesNative(long handle, int maxAudioSources);
	private native boolean acceptIncomingNative(long handle);
	private native boolean rejectIncomingNative(long handle);
	private native boolean acquireMediaRouteNative(long handle);
	/**
	 * All three history calls take an int size; the by-id and by-time forms add a long value
	 * before size and an int direction after it.
	 */
	private native boolean getHistoryNative(long handle, int size);
	private native boolean getHistoryByIdNative(long handle, long number, int size, int direction);
	private native boolean getHistoryByTimeNative(long handle, long time, int size, int direction);
	/**
	 * The statistics dialog calls are void and act only through the handle, with resize taking
	 * width and then height.
	 */
	private native void showStatisticsDialogNative(long handle);
	private native void hideStatisticsDialogNative(long handle);
	private native void resizeStatisticsDialogNative(long handle, int width, int height);
	/**
	 * Each register call has a matching unregister call, nine pairs in all, and both take nothing
	 * but the handle; the moderation-result unregister is spelled unRegister.
	 */
	private native boolean registerParticipantEventListenerNative(long handle);
	private native boolean unregisterParticipantEventListenerNative(long handle);
	private native boolean registerMessageEventListenerNative(long handle);
	private native boolean unregisterMessageEventListenerNative(long handle);
	private native boolean registerRoomPropertiesEventListenerNative(long handle);
	private native boolean unregisterRoomPropertiesEventListenerNative(long handle);
	private native boolean registerModerationResultEventListenerNative(long handle);
	private native boolean unRegisterModerationResultEventListenerNative(long handle);
	private native boolean registerResourceManagerEventListenerNative(long handle);
	private native boolean unregisterResourceManagerEventListenerNative(long handle);
	private native boolean registerPipEventListenerNative(long handleRoom);
	private native boolean unregisterPipEventListenerNative(long handleRoom);
	private native boolean registerRecorderInCallEventListenerNative(long handle);
	private native boolean unregisterRecorderInCallEventListenerNative(long handle);
	private native boolean registerUnprocessedAudioEventListenerNative(long handle);
	private native boolean unregisterUnprocessedAudioEventListenerNative(long handle);
	private native boolean registerSubjectEventListenerNative(long handle);
	private native boolean unregisterSubjectEventListenerNative(long handle);
	/**
	 * Three set/get pairs: the throttle mode as a ShowThrottle constant, and two int settings, a
	 * window-size change threshold and a timer interval.
	 */
	private native void setShowThrottleNative(long handle, ShowThrottle showThrottle);
	private native ShowThrottle getShowThrottleNative(long handle);
	private native void setShowThrottleWindowSizeChangeThresholdNative(long handle, int windowSizeChangeThreshold);
	private native int getShowThrottleWindowSizeChangeThresholdNative(long handle);
	private native void setShowThrottleTimerIntervalNative(long handle, int timeInterval);
	private native int getShowThrottleTimerIntervalNative(long handle);
	
	// Pointer to the native room object, 0 once destroyed
	private long handle;
}
