/* Draws the pie series of the ECharts option JSON that the app's "Android" bridge returns:
   a ring on the canvas (radius taken from series.radius, as a share of the canvas's smaller side)
   and one row per slice with its colour, name, value and share. */
var PIE_COLORS = ['#3f8ee8', '#f5a31a', '#4cb872', '#e8574f', '#8e63d2', '#2bb5c2', '#d9c21f', '#a0a0a0'];

var pieOption = null;

function showPie(json) {
    pieOption = JSON.parse(json);
    drawPie();
}

// Redrawn on resize: a WebView can load its page before it is laid out.
window.addEventListener('resize', function () {
    if (pieOption) {
        drawPie();
    }
});

function drawPie() {
    var series = (pieOption.series || [])[0] || {};
    var data = series.data || [];
    var radius = series.radius || ['0%', '45%'];
    var total = 0;
    data.forEach(function (d) { total += Number(d.value) || 0; });
    var color = function (d, i) {
        return (d.itemStyle && d.itemStyle.normal && d.itemStyle.normal.color) || PIE_COLORS[i % PIE_COLORS.length];
    };

    var canvas = document.getElementById('pie');
    var w = window.innerWidth, h = Math.round(window.innerHeight * 0.6), ratio = window.devicePixelRatio || 1;
    canvas.style.width = w + 'px';
    canvas.style.height = h + 'px';
    canvas.width = w * ratio;
    canvas.height = h * ratio;
    var ctx = canvas.getContext('2d');
    ctx.scale(ratio, ratio);
    var side = Math.min(w, h), r0 = side * parseFloat(radius[0]) / 100, r1 = side * parseFloat(radius[1]) / 100;
    var start = -Math.PI / 2;
    data.forEach(function (d, i) {
        var angle = total > 0 ? 2 * Math.PI * (Number(d.value) || 0) / total : 0;
        ctx.beginPath();
        ctx.arc(w / 2, h / 2, r1, start, start + angle);
        ctx.arc(w / 2, h / 2, r0, start + angle, start, true);
        ctx.closePath();
        ctx.fillStyle = color(d, i);
        ctx.fill();
        start += angle;
    });

    var legend = document.getElementById('legend');
    legend.innerHTML = '';
    if (data.length === 0) {
        legend.textContent = '暂无数据';
    }
    data.forEach(function (d, i) {
        var row = document.createElement('div');
        var mark = document.createElement('span');
        mark.className = 'mark';
        mark.style.background = color(d, i);
        row.appendChild(mark);
        var pct = total > 0 ? Math.round(1000 * (Number(d.value) || 0) / total) / 10 : 0;
        row.appendChild(document.createTextNode(String(d.name).replace(/\n/g, ' ') + '  ' + d.value + '（' + pct + '%）'));
        legend.appendChild(row);
    });
}
