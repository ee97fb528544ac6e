package com.video.asiacup2018.Model;

/**
 * A player: fName in a scorecard's players list, f_name in a team's squad. Two players are equal
 * when their ids are, so a list finds a player by id with indexOf(new Player(id)).
 */
public class Player {

    private String id;
    private String fName;
    private String f_name;
    private String role;

    public Player(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getfName() {
        return fName;
    }

    public String getF_name() {
        return f_name;
    }

    public String getRole() {
        return role;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Player && id != null && id.equals(((Player) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
