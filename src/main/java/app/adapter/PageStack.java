package app.adapter;

/** A page container where pages are pushed on top of each other. */
public class PageStack extends PageContainer {

    public void push(Object page) {
        pages.add(page);
    }

    public Object top() {
        return pages.isEmpty() ? null : pages.get(pages.size() - 1);
    }
}
