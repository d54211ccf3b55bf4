/*
 * Builds the endpoint path from the two ids, which are inserted as they are.
 */
package requests;

/**
 * The backend endpoint that subscribes a member to a room.
 */
public final class SubscribeRequest {
    public final String memberId;
    public final String roomId;

    public SubscribeRequest(String memberId, String roomId) {
        this.memberId = memberId;
        this.roomId = roomId;
    }

    public String getPath() {
        // Example: member m1 and room r2 give /subscribe/m1/r2.
        return "/subscribe/" + memberId + "/" + roomId;
    }
}
