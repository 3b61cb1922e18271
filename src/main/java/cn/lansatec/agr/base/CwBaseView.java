package cn.lansatec.agr.base;

/**
 * View base: the presenter binds itself to its view.
 */
public interface CwBaseView<P> {
    void setPresenter(P presenter);
}
