package model;

import com.galbevia.pansare.bean.RoomCallModel;

/** A room member as stored under "Room User List/<roomId>/active users": RoomCallModel under the name the older room screen uses. */
public class User extends RoomCallModel {
}
