/*
 * Wraps a settings reply as a Message, a Status and a list of MobileAppSettingsItemData entries,
 * read by Gson from the Message, Status and Data keys.
 */
package carwash.sd.com.washifywash.model.appsettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeneralMobileAppSettingsData {

	@SerializedName("Message")
	@Expose
	private String Message;

	@SerializedName("Status")
	@Expose
	private String Status;

	@SerializedName("Data")
	@Expose
	ArrayList<MobileAppSettingsItemData> data = new ArrayList<MobileAppSettingsItemData>();


	/**
	 * @return The Message
	 */
	public String getMessage() {
		return Message;
	}

	/**
	 * @return The Status
	 */
	public String getStatus() {
		return Status;
	}

	/**
	 * @param Message The Message
	 */
	public void setMessage(String Message) {
		this.Message = Message;
	}

	/**
	 * @param Status The Status
	 */
	public void setStatus(String Status) {
		this.Status = Status;
	}

	/**
	 * @return The data
	 */
	public ArrayList<MobileAppSettingsItemData> getData() {
		return data;
	}

}
