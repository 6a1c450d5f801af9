/*
 * Part of the stand-in for the app's API server: the group area's own records beside the shared
 * Db.Group (members' details in a group, join requests and invitations, group QR codes, who left,
 * the group helpers added to a group). Reached through db.area(Groups.class), dropped by reset().
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Groups {
    /** Keyed by key(groupId, userId). */
    final Map<String, Member> members = new HashMap<>();
    final Map<Long, Apply> applies = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final List<Left> left = new ArrayList<>();
    /** The helpers added to groups, by their id (gauId). */
    final Map<Long, Aide> aides = new LinkedHashMap<>();

    static String key(long groupId, long userId) {
        return groupId + "|" + userId;
    }

    /** One account's place in one group. */
    public static class Member {
        long id;
        long userId;
        /** create, invite or qr */
        String joinType;
        long inviterId;
        String joinTime;
        /** When the member last spoke (or joined), in ms. */
        public long activeAt;
        /** The member's nickname in this group (null: the account's). */
        String nickName;
        final Map<String, Boolean> switches = new HashMap<>();
    }

    /** A join request: "invite" (a member invites friends) or "qr" (an account scanned the group's code). */
    static class Apply {
        long id;
        String kind;
        long groupId;
        /** The inviter, or the one who scanned. */
        long userId;
        final Set<Long> invitees = new LinkedHashSet<>();
        final Set<Long> joined = new LinkedHashSet<>();
        /** wait, then userAgree (invite) or complate (qr) once the owner or a manager agrees. */
        String auditStatus = "wait";
        long auditUserId;
        String auditTime;
        String createTime;
    }

    /** A group's invitation QR code: who shared it, and when. */
    static class Code {
        long groupId;
        long userId;
        long createdAt;
    }

    static class Left {
        long groupId;
        long userId;
        /** active (left on one's own) or passive (removed) */
        String outType;
        String time;
    }

    /** A group helper added to a group: its name, avatar and token there. */
    static class Aide {
        long id;
        long groupId;
        String aideId;
        String name;
        String img;
        String token;
        String createTime;
    }
}
