/*
 * Plain data holder for one chat message: public fields for text, sender, timing and kind, with
 * value equality over all six fields. The nested enums list the sender kinds, typing states and
 * message kinds. Fields default to empty strings, zeros and the first constant of each enum.
 */
package com.mibevo.MibevoClient.Endpoint;

public class ChatMessage
{	
	public enum SenderType
	{
		MIBEVO_CHATMESSAGESENDERTYPE_User, MIBEVO_CHATMESSAGESENDERTYPE_Room, MIBEVO_CHATMESSAGESENDERTYPE_System, MIBEVO_CHATMESSAGESENDERTYPE_None
	}
	
	public enum TypingIndication
	{
		MIBEVO_CHATMESSAGETYPINGINDICATION_Active, MIBEVO_CHATMESSAGETYPINGINDICATION_Composing, MIBEVO_CHATMESSAGETYPINGINDICATION_Gone, 
		MIBEVO_CHATMESSAGETYPINGINDICATION_Inactive, MIBEVO_CHATMESSAGETYPINGINDICATION_Paused, MIBEVO_CHATMESSAGETYPINGINDICATION_None
	}

	public enum ChatMessageType
	{
		MIBEVO_CHATMESSAGETYPE_Chat, MIBEVO_CHATMESSAGETYPE_MediaStart, MIBEVO_CHATMESSAGETYPE_MediaStop, MIBEVO_CHATMESSAGETYPE_PrivateChat
	}
	
	public String text = new String();
	public long sequence;
	/**
	 * values()[0] yields the first declared constant, so a new message starts as
	 * MIBEVO_CHATMESSAGESENDERTYPE_User and, below, as MIBEVO_CHATMESSAGETYPE_Chat; reordering an
	 * enum changes these defaults.
	 */
	public SenderType senderType = SenderType.values()[0];
	public long timestamp;
	public ChatMessageType type = ChatMessageType.values()[0];
	public String senderName = new String();
	
	public boolean equals(Object obj)
	{
		boolean isEqual = false;
		if (obj instanceof ChatMessage)
		{
			ChatMessage converted = (ChatMessage) obj;
			if(this.text.equals(converted.text) && 
			   this.sequence == converted.sequence &&
			   this.senderType == converted.senderType &&
			   this.timestamp == converted.timestamp &&
			   this.type == converted.type &&
			   this.senderName.equals(converted.senderName))
			{
			    isEqual = true;
			}
		}
		return isEqual;
	}
}
