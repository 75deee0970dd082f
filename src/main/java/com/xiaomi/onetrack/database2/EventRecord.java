/*
 * Plain mutable holder for one stored event row, filled field by field by EventQueryTask.
 */
package com.xiaomi.onetrack.database2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

/**
 * Represents a record of event in the database.
 */
public class EventRecord {
  public String eventName;
  /**
   * Set from parsePercent applied to jsonParams when the row is read.
   */
  public long priority;
  public long timestamp;
  public String payload;
  public JSONObject jsonParams;

  /**
   * Chains labels and field values into one string, with null fields printed as "null" by
   * StringBuilder.append.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 0)).append(eventName).append("\'")
        .append(Base64DecryptUtils.decrypt(new byte[]{}, 105))
        .append(priority).append(HexDecryptUtils
            .decrypt(new byte[]{}, 129)).append(timestamp)
        .append(Base64DecryptUtils.decrypt(new byte[]{}, 226))
        .append(payload)
        .append("\'").append(HexDecryptUtils
            .decrypt(new byte[]{}, 163)).append(jsonParams)
        .append("\'}");
    return sb.toString();
  }
}
