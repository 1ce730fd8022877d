/*
 * A serializable pairing of a user token with a list of integer article ids; both fields start as
 * new, empty objects rather than null.
 */
package me.syvirex.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.syvirex.pojo.user.User;

public class ArticleIds implements Serializable {
    public User.Token token = new User.Token();
    public List<Integer> articleids = new ArrayList<Integer>();
}
