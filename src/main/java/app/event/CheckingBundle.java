/*
 * Bundles an adapter position with a list of users and a list of render entries, so all three
 * travel together as one object.
 */
package app.event;

import com.telnobex.sq.bean.respone.checking.RenderList;
import com.telnobex.sq.bean.respone.task.UserTree;

import java.util.LinkedList;
import java.util.List;

public class CheckingBundle {
    /**
     * The empty list is replaced by whatever the constructor receives, including null.
     */
    public List<UserTree> users = new LinkedList<>();
    public int position;
    public List<RenderList> renderList;

    public CheckingBundle(int adapterPosition, List<UserTree> users, List<RenderList> renderList) {
        this.position = adapterPosition;
        this.users = users;
        this.renderList = renderList;

    }
}
