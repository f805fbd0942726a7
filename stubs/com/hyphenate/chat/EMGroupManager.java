// Stand-in for Hyphenate's EMGroupManager: the in-process chat stand-in's groups (create, list the joined ones, change
// name and description, leave, destroy).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user creates groups (as their owner) and sees the groups they belong to; the owner changes a group's
 * name and description or destroys it, and other members leave it.
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    private final EMClient client;
    /** Every group of the in-process service by id, in the order they were made. */
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private long lastGroupId = 100000000000L;

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /** A new group owned by the logged-in user, with allMembers as its other members. */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        // reason and option are ignored, so the style chosen in EMGroupOptions has no effect here,
        // unlike the SDK, where it governs who may invite or join.
        String owner = loggedInUser();
        EMGroup group = new EMGroup(String.valueOf(++lastGroupId), groupName, desc, owner);
        if (allMembers != null) {
            for (String member : allMembers) {
                group.addMember(member);
            }
        }
        groups.put(group.getGroupId(), group);
        return group;
    }

    /** The groups live in memory here, so there is nothing to load from a database. */
    public synchronized void loadAllGroups() {
    }

    /** The groups the logged-in user belongs to (none when no one is logged in). */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> joined = new ArrayList<EMGroup>();
        String user = client.getCurrentUser();
        for (EMGroup group : groups.values()) {
            if (user != null && group.getMembers().contains(user)) {
                joined.add(group);
            }
        }
        return joined;
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        // No server is asked: the only check is that someone is logged in, and the list comes from
        // memory.
        loggedInUser();
        return getAllGroups();
    }

    /** The group with this id, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized void changeGroupName(String groupId, String groupName) throws HyphenateException {
        ownedGroup(groupId).setGroupName(groupName);
    }

    public synchronized void changeGroupDescription(String groupId, String desc) throws HyphenateException {
        ownedGroup(groupId).setDescription(desc);
    }

    /** A member other than the owner leaves the group (the owner destroys it instead). */
    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        String user = loggedInUser();
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("no such group: " + groupId);
        }
        if (!group.getMembers().contains(user)) {
            throw new HyphenateException(user + " is not a member of group " + groupId);
        }
        if (user.equals(group.getOwner())) {
            throw new HyphenateException("the owner cannot leave the group");
        }
        group.removeMember(user);
    }

    public synchronized void destroyGroup(String groupId) throws HyphenateException {
        ownedGroup(groupId);
        groups.remove(groupId);
    }

    private String loggedInUser() throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        return user;
    }

    private EMGroup ownedGroup(String groupId) throws HyphenateException {
        String user = loggedInUser();
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("no such group: " + groupId);
        }
        if (!user.equals(group.getOwner())) {
            throw new HyphenateException("only the owner may change group " + groupId);
        }
        return group;
    }
}
