// Shared by the app's local pages. A page asks the app for data with an appbridge:// link, sent
// from a hidden iframe (the app's WebViewClient catches it and returns false, so the page itself
// must not navigate); the app answers by calling micsunBridge.callFunction(name, data).
var micsunBridge = {
    callbacks: {},
    callFunction: function (name, data) {
        if (typeof data === 'string') {
            try {
                data = JSON.parse(data);
            } catch (e) {
                try {
                    data = JSON.parse(decodeURIComponent(data.replace(/\+/g, ' ')));
                } catch (e2) {
                    // plain text stays as it is
                }
            }
        }
        var fn = micsunBridge.callbacks[name] || window[name];
        if (fn) {
            fn(data);
        }
    }
};

// The parent page of a TourActivity gets the data its child page returned.
var Micsun = {Frame: {returnData: '', setReturnData: function (d) { Micsun.Frame.returnData = d; }}};

function pageParam(name) {
    var q = location.search ? location.search.substring(1) : '';
    if (!name) {
        return q;
    }
    var parts = q.split('&');
    for (var i = 0; i < parts.length; i++) {
        var kv = parts[i].split('=');
        if (kv[0] === name) {
            return decodeURIComponent(kv[1] || '');
        }
    }
    return '';
}

function sendToApp(url) {
    var f = document.createElement('iframe');
    f.style.display = 'none';
    f.src = url;
    document.body.appendChild(f);
    setTimeout(function () { f.parentNode.removeChild(f); }, 1000);
}

// Asks the server, through the app, for /<app>/MsgHdr/<handler>/<op> with params ("k=v&k2=v2"),
// and hands the reply to fn. app is "SNS" or "eLearning".
function requestData(app, handler, op, params, name, fn) {
    micsunBridge.callbacks[name] = fn;
    sendToApp('appbridge://requestData/' + handler + 'MsgHdr/' + op + '/' + encodeURIComponent(params || '') + '/' + name
        + '?http://app.server.example/' + app);
}

// A UI command to the app: finish, windowsNew, studyTimeChart, testContinue, testResultAnalysis, ...
function command(op, params) {
    sendToApp('appbridge://command/UIPage/' + op + '/' + encodeURIComponent(params || '') + '/none');
}

// A rate ("75%") as a bar of one block per ten percent.
function bar(rate) {
    return new Array(Math.round(parseInt(rate, 10) / 10) + 1).join('█');
}

// Fills the element with one row per item: text(item) as plain text, and a link when link(item) gives one.
function listRows(id, items, text, link) {
    var el = document.getElementById(id);
    el.innerHTML = '';
    if (!items || items.length === 0) {
        el.textContent = '暂无数据';
        return;
    }
    for (var i = 0; i < items.length; i++) {
        var row = document.createElement(link ? 'a' : 'div');
        row.textContent = text(items[i]);
        if (link && link(items[i])) {
            row.href = link(items[i]);
        }
        row.style.display = 'block';
        row.style.padding = '8px 0';
        el.appendChild(row);
    }
}
