if (window.HistoryPush && !history.pushState.wrapped) {
    var push = history.pushState;
    history.pushState = function () {
        var result = push.apply(history, arguments);
        window.HistoryPush.onHistoryPushDone();
        return result;
    };
    history.pushState.wrapped = true;
}
