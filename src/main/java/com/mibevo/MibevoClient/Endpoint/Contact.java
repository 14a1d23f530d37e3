/*
 * Plain data holder for a roster contact: identity, presence and subscription fields plus group,
 * tag and room lists, compared by value across every field. Strings start empty, lists start empty
 * and the three enum fields start at their first constant, so two freshly built contacts are
 * equal.
 */
package com.mibevo.MibevoClient.Endpoint;

import java.util.ArrayList;

public class Contact
{
	
	public enum SubscriptionState
	{
		MIBEVO_CONTACTSUBSCRIPTIONSTATE_Unavailable, MIBEVO_CONTACTSUBSCRIPTIONSTATE_NotSubscribed, MIBEVO_CONTACTSUBSCRIPTIONSTATE_Preapproved,
		MIBEVO_CONTACTSUBSCRIPTIONSTATE_AwaitingApproval, MIBEVO_CONTACTSUBSCRIPTIONSTATE_Subscribed
	}
	
	public enum PresenceState
	{
		MIBEVO_CONTACTPRESENCESTATE_Unavailable, MIBEVO_CONTACTPRESENCESTATE_DoNotDisturb, MIBEVO_CONTACTPRESENCESTATE_ExtendedAway,
		MIBEVO_CONTACTPRESENCESTATE_Away, MIBEVO_CONTACTPRESENCESTATE_Available, MIBEVO_CONTACTPRESENCESTATE_InterestedInChat	
	}

	public String displayName = new String();
	public ArrayList<Object> groups = new ArrayList<Object>();
	public ArrayList<String> tags = new ArrayList<String>();
	public String firstName = new String();
	public String lastName = new String();
	public String email = new String();
	public String phone = new String(); 
	public String company = new String();
	/**
	 * values()[0] is the first declared constant, here MIBEVO_CONTACTPRESENCESTATE_Unavailable;
	 * subscriptionState and requestedState likewise start at
	 * MIBEVO_CONTACTSUBSCRIPTIONSTATE_Unavailable.
	 */
	public PresenceState presence = PresenceState.values()[0];
	public String statusMessage = new String();
	public SubscriptionState subscriptionState = SubscriptionState.values()[0];
	public SubscriptionState requestedState = SubscriptionState.values()[0];
	public ArrayList<Object> rooms = new ArrayList<Object>();
	public long version;
	public String avatarUrl = new String();
	
	public boolean equals(Object obj)
	{
		boolean isEqual = false;
		if (obj instanceof Contact)
		{
			Contact converted = (Contact) obj;
			// ArrayList.equals compares element by element in order, so groups [a, b] and [b, a]
			// make two contacts unequal; version is compared too, so the same contact at version 3
			// and at version 4 is not equal.
			if (this.displayName.equals(converted.displayName) && 
				this.groups.equals(converted.groups) &&
				this.tags.equals(converted.tags) &&
				this.firstName.equals(converted.firstName) &&
				this.lastName.equals(converted.lastName) &&
				this.email.equals(converted.email) &&
				this.phone.equals(converted.phone) &&
				this.company.equals(converted.company) &&
				this.presence == converted.presence &&
				this.statusMessage.equals(converted.statusMessage) &&
				this.subscriptionState == converted.subscriptionState &&
				this.requestedState == converted.requestedState &&
				this.rooms.equals(converted.rooms) &&
				this.version == converted.version &&
				this.avatarUrl.equals(converted.avatarUrl) )
			{			
				isEqual = true;
			}
		}
		return isEqual;
	}
}
