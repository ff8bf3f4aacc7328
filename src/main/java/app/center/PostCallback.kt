package app.center

/** Hands a POST's body to the loader's LoadCallback, as FetchCallback does for a GET. */
class PostCallback(loader: PageLoader) : FetchCallback(loader)
