package cn.quaviro.netlibrary.http.bean;

import cn.quaviro.netlibrary.http.bean.contact.CustomersBean;
import cn.quaviro.netlibrary.http.bean.contact.FriendsBean;
import cn.quaviro.netlibrary.http.bean.contact.Organizations;
import cn.quaviro.netlibrary.http.bean.contact.RoomsBean;
import java.util.List;

/** The IM address book: organization, customers, friends and rooms. */
public class IMContacts {
    private Organizations busOrganization;
    private List<CustomersBean> customers;
    private List<FriendsBean> friends;
    private List<RoomsBean> rooms;

    public Organizations getBusOrganization() {
        return busOrganization;
    }

    public List<CustomersBean> getCustomers() {
        return customers;
    }

    public List<FriendsBean> getFriends() {
        return friends;
    }

    public List<RoomsBean> getRooms() {
        return rooms;
    }
}
