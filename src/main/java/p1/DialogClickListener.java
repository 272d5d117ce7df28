package p1;

public interface DialogClickListener {
    void onitemclick(int positon, int id);
}
