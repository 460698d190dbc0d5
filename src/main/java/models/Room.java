package models;

import com.galbevia.pansare.bean.Room_Model;

/** A room as stored under "Room List": Room_Model under the name the older room list screen uses. */
public class Room extends Room_Model {
}
