package room;

/**
 * The room's audio service handle. RoomUsersActivity only declares a field of this type; the room's
 * ongoing notification runs in services.ExampleService.
 */
public class RoomService {
}
