/*
 * Shows loaded role data of type T and ends a refresh; RoleInfoFragment uses RecordRoleInfo.
 */
package app.matchlist;

public interface RoleInfoView<T> extends MessageView {
    void finishRefresh();

    void showRoleInfo(T data);
}
