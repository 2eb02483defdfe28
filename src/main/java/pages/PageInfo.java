package pages;

/** The page range of an item shown in the reader, as app.listener2.PageViewListener.onItemShown reports it. */
public class PageInfo {
}
