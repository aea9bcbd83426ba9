function imageClicked(i) {
    Android.imageClicked(i);
}

function siteUrlClicked(u) {
    Android.siteUrlClicked(u);
}
